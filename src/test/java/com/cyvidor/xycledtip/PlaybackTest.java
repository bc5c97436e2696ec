/*
 * Tests that the preview tap stores a TipBean through TipBeanSqlUtil and launches
 * MarqueeShowActivity with the record's id. They then build that activity, or the history list,
 * from the captured intent. The database is checked directly, so each test relies on starting with
 * an empty table.
 */
package com.cyvidor.xycledtip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvidor.xycledtip.Bean.TipBean;
import com.cyvidor.xycledtip.Bean.TipBeanSqlUtil;
import com.cyvidor.xycledtip.LED.LEDHistoryListActivity;
import com.cyvidor.xycledtip.LED.MarqueeShowActivity;
import com.cyvidor.xycledtip.LED.XYLEDTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A tap on the preview saves a record and plays it full screen; the history list plays it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /**
     * Sets the text, then taps the preview. The launch intent is read straight away, without
     * idling the looper, so the tap must start the activity synchronously.
     */
    private static Intent play(MainActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.id_edit_view)).setText(text);
        activity.findViewById(R.id.id_led_view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aTapSavesTheSettingsAndPlaysThem() {
        MainActivity activity = EditorTest.start();
        // This fill button selects fill type 2, as the saved record shows below.
        activity.findViewById(R.id.bt_fill_squal).performClick();
        Intent intent = play(activity, "SIGN");

        List<TipBean> tips = TipBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, tips.size());
        TipBean tip = tips.get(0);
        assertEquals("SIGN", tip.getText());
        assertEquals(2, tip.getFillType());
        assertEquals(MarqueeShowActivity.class.getName(), intent.getComponent().getClassName());
        // The record's id travels under the "tipID" extra, and that is how the show screen and the
        // history list find the record again.
        assertEquals(tip.getTipID(), intent.getStringExtra("tipID"));

        Activity show = Robolectric.buildActivity(MarqueeShowActivity.class, intent).setup().get();
        // The first child of the content frame is the full-screen marquee, and the LED view is the
        // marquee's first child.
        ViewGroup marquee = (ViewGroup) ((ViewGroup) show.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.BLACK, ((ColorDrawable) marquee.getBackground()).getColor());
        XYLEDTextView shown = (XYLEDTextView) marquee.getChildAt(0);
        // The full-screen LED must match the editor preview pixel for pixel, so every stored
        // setting must be carried over.
        assertTrue(StartTest.draw(shown).sameAs(StartTest.draw(activity.findViewById(R.id.id_led_view))));
    }

    @Test
    public void theHistoryListsNewestFirstAndPlaysTheTappedOne() {
        MainActivity activity = EditorTest.start();
        String first = play(activity, "ONE").getStringExtra("tipID");
        play(activity, "TWO");
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        Intent listIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LEDHistoryListActivity.class.getName(), listIntent.getComponent().getClassName());

        Activity history = Robolectric.buildActivity(LEDHistoryListActivity.class, listIntent).setup().get();
        ListView list = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getCount());
        // Each list item is a string that starts with the record's text and a newline, and the
        // newest record comes first.
        assertTrue(((String) list.getItemAtPosition(0)).startsWith("TWO\n"));
        shadowOf(list).performItemClick(1);
        // Position 1 is the older record, so its tap must replay the first id.
        assertEquals(first, shadowOf(history).getNextStartedActivity().getStringExtra("tipID"));
    }
}
