/*
 * Robolectric tests that drive the editor through its view IDs, then check what DataUtil stored,
 * what the preview shows, and that a newly created MainActivity reads the same values back. Stored
 * preferences persist across activities within a test, which the restore checks rely on.
 */
package com.cyvidor.xycledtip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.cyvidor.xycledtip.AD.MyApp;
import com.cyvidor.xycledtip.LED.ScreenEnum;
import com.cyvidor.xycledtip.LED.XYLEDTextView;
import com.cyvidor.xycledtip.LED.XYMarqueeView;
import com.cyvidor.xycledtip.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The LED editor tab as MainActivity hosts it: each control stores its value and drives the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * setup runs the activity through create, start, resume and visible, so the editor's views can
     * be found.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The view ignores measure specs, so 0, 0 is enough; layout then gives it bounds before it is
     * drawn.
     */
    static Bitmap drawLed(XYLEDTextView led) {
        led.measure(0, 0);
        led.layout(0, 0, led.getMeasuredWidth(), led.getMeasuredHeight());
        return StartTest.draw(led);
    }

    @Test
    public void controlsAreStoredShownAndRestored() {
        MainActivity activity = start();
        XYLEDTextView led = activity.findViewById(R.id.id_led_view);
        XYMarqueeView marquee = activity.findViewById(R.id.id_super_view);

        ((EditText) activity.findViewById(R.id.id_edit_view)).setText("HI");
        ((EditText) activity.findViewById(R.id.id_edit_view)).setText("");
        ((SeekBar) activity.findViewById(R.id.seekbar_radio)).setProgress(5);
        ((SeekBar) activity.findViewById(R.id.seekbar_seed)).setProgress(10);
        activity.findViewById(R.id.bt_fill_squal).performClick();
        activity.findViewById(R.id.an_up).performClick();
        activity.findViewById(R.id.id_bg_color).performClick();
        // Picks item 2 of the newest dialog, which the checks below expect to be blue, #0000FF.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        // Exactly one 16 ms frame, so the marquee steps once.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));

        // Still HI although the field was cleared afterwards, so the editor keeps the last
        // non-empty text.
        assertEquals("HI", DataUtil.getTanTextValue(MyApp.getContext(), ScreenEnum.LEDText));
        assertEquals("#0000FF", DataUtil.getTanBgColor(MyApp.getContext(), ScreenEnum.LEDText));
        assertEquals(Color.BLUE, ((ColorDrawable) marquee.getBackground()).getColor());
        // One frame moves it up by the speed.
        assertEquals(-10f, led.getTranslationY(), 0f);
        // Reference drawing: text HI, radius 5 from the seekbar, square dots, everything else at
        // defaults.
        XYLEDTextView expected = new XYLEDTextView(activity);
        expected.setText("HI");
        expected.setLedRadius(5);
        expected.setLedType("2");
        assertTrue(drawLed(expected).sameAs(StartTest.draw(led)));

        // A second activity with no saved state must restore every control from preferences alone.
        MainActivity again = start();
        assertEquals("HI", ((EditText) again.findViewById(R.id.id_edit_view)).getText().toString());
        assertEquals(5, ((SeekBar) again.findViewById(R.id.seekbar_radio)).getProgress());
        assertTrue(((RadioButton) again.findViewById(R.id.bt_fill_squal)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.an_up)).isChecked());
        assertEquals(Color.BLUE, ((ColorDrawable) again.findViewById(R.id.id_bg_color).getBackground()).getColor());
        assertTrue(drawLed(expected).sameAs(StartTest.draw(again.findViewById(R.id.id_led_view))));
    }

    // After a rotation the system restores the tab through its no-argument constructor.
    @Test
    public void afterARotationOneEditorStoresAndShows() {
        // recreate destroys and rebuilds the activity with saved state; one child under content
        // means no second editor was added.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        ((EditText) activity.findViewById(R.id.id_edit_view)).setText("HI");
        assertEquals("HI", DataUtil.getTanTextValue(MyApp.getContext(), ScreenEnum.LEDText));
    }

    @Test
    public void onlyADebugBuildLongPressesUp() {
        assertFalse(start().findViewById(R.id.an_up).isLongClickable());
        // Flags the app as debuggable before a second activity starts; performLongClick returns
        // true only when the long press was handled.
        MyApp.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(start().findViewById(R.id.an_up).performLongClick());
    }
}
