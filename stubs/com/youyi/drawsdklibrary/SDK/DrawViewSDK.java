// Plain stand-in for the maker's drawing pad: there is no pad, so it reports no picture.
package com.youyi.drawsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;

public class DrawViewSDK {
    private static final DrawViewSDK ourInstance = new DrawViewSDK();

    public static DrawViewSDK getInstance() {
        return ourInstance;
    }

    public void startDraw(Context context, OnBitmapListener listener) {
        listener.result(false, null);
    }

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }
}
