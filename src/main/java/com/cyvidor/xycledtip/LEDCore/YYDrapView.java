/*
 * On touch-down the raw pointer position is recorded; each move applies the change since the last
 * event, either as a new position or, with scaling on, as a new layout size. After each move the
 * listener, if one is set, gets x, y, width and height.
 */
package com.cyvidor.xycledtip.LEDCore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Follows a finger: it is dragged, or resized while scaling is enabled. Each change is reported.
 */
public class YYDrapView extends RelativeLayout {
    private static final int MIN_SIZE = 100;
    private boolean mScale;
    private float mLastX;
    private float mLastY;
    private OnDrapListener mOnDrapListener;

    public YYDrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enAbleScale(boolean scale) {
        mScale = scale;
    }

    public void setOnDrapListener(OnDrapListener onDrapListener) {
        mOnDrapListener = onDrapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay steady while the view itself moves, unlike
                // view-relative ones; returning true keeps the move events coming.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                ViewGroup.LayoutParams params = getLayoutParams();
                if (mScale) {
                    // Sizes never go below 100 px; a MATCH_PARENT or WRAP_CONTENT width is
                    // negative, so a small first move sets it to 100.
                    params.width = Math.max(MIN_SIZE, params.width + (int) dx);
                    params.height = Math.max(MIN_SIZE, params.height + (int) dy);
                    setLayoutParams(params);
                } else {
                    setX(getX() + dx);
                    setY(getY() + dy);
                }
                if (null != mOnDrapListener) {
                    // Width and height come from the layout params, not from the measured size.
                    mOnDrapListener.result((int) getX(), (int) getY(), params.width, params.height);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnDrapListener {
        void result(int x, int y, int w, int h);
    }
}
