/*
 * A single Runnable reposts itself every 16 ms while a direction is set; setDirect restarts it,
 * and stopScroll cancels it and resets the child's offset. Motion uses translation, so layout is
 * never redone and only where the child is drawn changes.
 */
package com.cyvidor.xycledtip.LED;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves its first child in the set direction, one step per frame, re-entering from the other side.
 */
public class XYMarqueeView extends FrameLayout {
    private static final int FRAME_MS = 16;
    private DirectEnum mDirect;
    /**
     * Pixels per step; at one step per 16 ms, 3 is about 190 px per second.
     */
    private int mSpeed = 3;

    public XYMarqueeView(Context context) {
        this(context, null);
    }

    public XYMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum DirectEnum {
        Left, Right, Up, Down
    }

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(0);
            if (null != child && null != mDirect) {
                float x = child.getTranslationX();
                float y = child.getTranslationY();
                switch (mDirect) {
                    case Left:
                        x -= mSpeed;
                        // Wraps once the child is wholly past the left edge: with a 1080-wide
                        // parent and a child at 400 to 680, x below -680 jumps to 680, so the
                        // child re-enters at the right edge.
                        if (child.getRight() + x < 0) {
                            x = getWidth() - child.getLeft();
                        }
                        break;
                    case Right:
                        x += mSpeed;
                        // Mirror case: the child restarts just left of the parent, with its right
                        // edge at 0.
                        if (child.getLeft() + x > getWidth()) {
                            x = -child.getRight();
                        }
                        break;
                    case Up:
                        y -= mSpeed;
                        if (child.getBottom() + y < 0) {
                            y = getHeight() - child.getTop();
                        }
                        break;
                    case Down:
                        y += mSpeed;
                        if (child.getTop() + y > getHeight()) {
                            y = -child.getBottom();
                        }
                        break;
                }
                child.setTranslationX(x);
                child.setTranslationY(y);
            }
            // Reposts even with no child or no direction, until stopScroll removes it.
            postDelayed(this, FRAME_MS);
        }
    };

    public void setDirect(DirectEnum direct) {
        // Cancelling first keeps exactly one pending step and resets the offset, so each direction
        // change starts from the child's laid-out place.
        stopScroll();
        mDirect = direct;
        postDelayed(mStep, FRAME_MS);
    }

    public void setSpeed(int speed) {
        mSpeed = speed;
    }

    //停止并放回原位
    public void stopScroll() {
        removeCallbacks(mStep);
        mDirect = null;
        View child = getChildAt(0);
        if (null != child) {
            child.setTranslationX(0);
            child.setTranslationY(0);
        }
    }
}
