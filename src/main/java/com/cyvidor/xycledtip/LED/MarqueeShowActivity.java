/*
 * Loads one record by tipID, builds in code a marquee holding a centred dot-matrix view, and
 * copies the record's colours, speed, text, size, radius, spacing, dot shape and motion onto them.
 * The record must exist, and its colours must be strings that Color.parseColor accepts.
 */
package com.cyvidor.xycledtip.LED;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.cyvidor.xycledtip.Bean.TipBean;
import com.cyvidor.xycledtip.Bean.TipBeanSqlUtil;
import com.cyvidor.xycledtip.R;

/**
 * Plays the record named by the "tipID" extra full screen, with every setting it was saved with.
 */
public class MarqueeShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TipBean tip = TipBeanSqlUtil.getInstance().searchOne(getIntent().getStringExtra("tipID"));

        XYMarqueeView marqueeView = new XYMarqueeView(this);
        XYLEDTextView ledView = new XYLEDTextView(this);
        // The LED view becomes the marquee's first child, which is the child the marquee moves.
        marqueeView.addView(ledView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(marqueeView);

        marqueeView.setBackgroundColor(Color.parseColor(tip.getBgColor()));
        // Speed is pixels per frame and is read at every step, so its order against setDirect does
        // not matter.
        marqueeView.setSpeed(tip.getSpeed());
        ledView.setText(tip.getText());
        ledView.setLedColor(Color.parseColor(tip.getTextColor()));
        ledView.setLedTextSize(tip.getSize());
        ledView.setLedRadius(tip.getRadius());
        ledView.setLedSpace(tip.getSpace());

        //与编辑页相同：1 圆，2 方，其余为图片
        switch (tip.getFillType()) {
            case 1:
                ledView.setLedType("1");
                break;
            case 2:
                ledView.setLedType("2");
                break;
            default:
                // Type "3" draws this drawable for each dot; without a drawable it would fall back
                // to circles.
                ledView.setLedLightDrawable(getResources().getDrawable(R.drawable.icon));
                ledView.setLedType("3");
                break;
        }

        //0 停止，1 左，2 右，3 上，其余为下
        switch (tip.getMoveType()) {
            case 0:
                // No step is posted, so the text stays at its laid-out place with no offset.
                marqueeView.stopScroll();
                break;
            case 1:
                marqueeView.setDirect(XYMarqueeView.DirectEnum.Left);
                break;
            case 2:
                marqueeView.setDirect(XYMarqueeView.DirectEnum.Right);
                break;
            case 3:
                marqueeView.setDirect(XYMarqueeView.DirectEnum.Up);
                break;
            default:
                // Values from 4 up, and negative values, all scroll down.
                marqueeView.setDirect(XYMarqueeView.DirectEnum.Down);
                break;
        }
    }
}
