/*
 * Tests the floating prompter that the FloatTipView singleton adds through the window manager,
 * filled from the static DataUtil.nowTitle and nowDetail. Each test reads the newest view from
 * Robolectric's window manager shadow and then clicks or touches it. The play timers run on their
 * own threads and deliver updates through the main looper, so the tests sleep in real time and
 * idle the looper until a condition holds. Each test ends by tapping back so that no view or timer
 * carries over into the next.
 */
package com.cyvidor.xycledtip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvidor.xycledtip.LED.FloatTipView;
import com.cyvidor.xycledtip.Util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The floating prompter that FloatTipView.show() puts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrompterTest {

    private static View show() {
        DataUtil.nowTitle = "Title";
        // Sixty lines make the text taller than its scroll view, so a change in scroll position
        // can be observed.
        DataUtil.nowDetail = "line\n".repeat(60);
        FloatTipView.getInstance().show();
        shadowOf(getMainLooper()).idle();
        Context context = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windowManager = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windowManager.getViews();
        // The last view added is the one this show() created, even if earlier views are still
        // registered.
        return views.get(views.size() - 1);
    }

    // Back stops the timers and hides the view. The looper is then idled, so that no EventBus
    // delivery is left pending for the next test.
    private static void back(View view) throws InterruptedException {
        view.findViewById(R.id.id_back).performClick();
        // The 50 ms wait lets the timer threads see the stop and post their last updates before
        // the looper is idled.
        waitMillis(50);
    }

    private static void waitMillis(long millis) throws InterruptedException {
        // The real sleep gives the timer threads time to post, and the idle then runs what they
        // posted on the main looper.
        Thread.sleep(millis);
        shadowOf(getMainLooper()).idle();
    }

    // The timers run on their own threads: wait, delivering their events, until the check holds.
    private static void waitUntil(BooleanSupplier check) throws InterruptedException {
        // Tries up to 60 rounds of 50 ms, about three seconds. On timeout it returns quietly, so
        // the assertion after each call is what reports the failure.
        for (int i = 0; i < 60 && !check.getAsBoolean(); i++) {
            waitMillis(50);
        }
    }

    // At density 2 the text size in sp becomes twice as many pixels.
    @Test
    @Config(qualifiers = "xhdpi")
    public void itPlaysResizesAndHides() throws Exception {
        View view = show();
        TextView text = view.findViewById(R.id.id_text);
        assertEquals("Title\n" + DataUtil.nowDetail, text.getText().toString());

        TextView time = view.findViewById(R.id.id_time);
        view.findViewById(R.id.id_play).performClick();
        // About one second of play should show "00:00:01" and should also have scrolled the text.
        waitUntil(() -> time.getText().toString().equals("00:00:01"));
        assertEquals("00:00:01", time.getText().toString());
        assertTrue(((ScrollView) view.findViewById(R.id.id_scroll_layout)).getScrollY() > 0);

        view.findViewById(R.id.id_setting).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.id_setting_layout).getVisibility());
        ((SeekBar) view.findViewById(R.id.seekbar_text)).setProgress(100);
        // Progress 100 gives 52 pixels, which is 26 sp at density 2.
        assertEquals(52f, text.getTextSize(), 0f);

        back(view);
        assertFalse(view.isAttachedToWindow());
    }

    @Test
    public void atTheEndItResetsAndOneTapPlaysAgain() throws Exception {
        DataUtil.setReadSpeed(RuntimeEnvironment.getApplication(), 0);
        View view = show();
        ScrollView scroll = view.findViewById(R.id.id_scroll_layout);
        // This is the largest scroll offset: the content height minus the visible height.
        int end = scroll.getChildAt(0).getHeight() - scroll.getHeight();
        scroll.scrollTo(0, end);

        TextView time = view.findViewById(R.id.id_time);
        view.findViewById(R.id.id_play).performClick();
        // When play is tapped at the end, the view should reset to the top and the clock to zero
        // instead of advancing.
        waitUntil(() -> scroll.getScrollY() < end / 2);
        assertTrue(scroll.getScrollY() < end / 2);
        assertEquals("00:00:00", time.getText().toString());

        // After the reset, a single tap starts play again.
        view.findViewById(R.id.id_play).performClick();
        waitUntil(() -> time.getText().toString().equals("00:00:01"));
        assertEquals("00:00:01", time.getText().toString());
        back(view);
    }

    @Test
    public void theHandleResizesAndTheBodyDrags() throws Exception {
        View view = show();
        View handle = view.findViewById(R.id.id_drap);
        View drap = view.findViewById(R.id.id_drap_view);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 60, 40, 0));
        // The handle moved 50 pixels right and 30 down, and the frame's size after that move is
        // expected to be 350 by 270.
        assertEquals(350, drap.getLayoutParams().width);
        assertEquals(270, drap.getLayoutParams().height);

        // On the title, which takes no touch itself, the finger drags the whole view.
        drap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        drap.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 25, 0));
        // The body follows the finger's movement of (20, 5) from the down point and keeps its
        // width, so a drag on the body moves the frame without resizing it.
        assertEquals(20f, drap.getX(), 0f);
        assertEquals(5f, drap.getY(), 0f);
        assertEquals(350, drap.getLayoutParams().width);
        back(view);
    }
}
