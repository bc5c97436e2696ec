/*
 * Keeps at most one overlay window: show first removes any view it added before, then adds MyApp's
 * tip view full screen; hide removes it and forgets it.
 */
package com.cyvidor.xycledtip.LED;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

import com.cyvidor.xycledtip.AD.MyApp;

/**
 * The floating prompter: puts MyApp's tip view over other apps, and takes it off again.
 */
public class FloatTipView {
    private static final FloatTipView ourInstance = new FloatTipView();
    private View mView;

    public static FloatTipView getInstance() {
        return ourInstance;
    }

    private WindowManager getWindowManager() {
        return (WindowManager) MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        hide();
        mView = MyApp.getInstance().getTipView();
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; FLAG_NOT_FOCUSABLE
        // leaves key input to the app underneath, and TRANSLUCENT lets transparent pixels show it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        getWindowManager().addView(mView, params);
    }

    public void hide() {
        if (null != mView) {
            getWindowManager().removeView(mView);
            // Cleared so that a second hide does nothing.
            mView = null;
        }
    }
}
