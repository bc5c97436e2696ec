/*
 * A SeekBar subclass with only the two-argument constructor that layout inflation calls, so it can
 * be declared in XML.
 */
package com.cyvidor.xycledtip.LED;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MySeekbar extends SeekBar {

    public MySeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
