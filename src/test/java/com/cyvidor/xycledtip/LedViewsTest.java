/*
 * Robolectric tests that draw an XYLEDTextView into a bitmap through EditorTest.drawLed and sample
 * one pixel at the centre of each dot cell, then step an XYMarqueeView frame by frame on the main
 * looper. The cell arithmetic assumes that with a spacing of 0 each dot fills a square of twice
 * its radius. A radius of 2 therefore gives 4-pixel cells, and a radius of 8 gives 16-pixel cells.
 */
package com.cyvidor.xycledtip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.cyvidor.xycledtip.LED.XYLEDTextView;
import com.cyvidor.xycledtip.LED.XYMarqueeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The rules under the preview: which cells light for a text, the dot shapes, the marquee's moves.
 */
@RunWith(RobolectricTestRunner.class)
public class LedViewsTest {

    /**
     * Builds a preview showing the single letter H, so the lit pattern has two full stems joined
     * by a short bar.
     */
    private static XYLEDTextView led(int radius, int space) {
        XYLEDTextView led = new XYLEDTextView(RuntimeEnvironment.getApplication());
        led.setText("H");
        led.setLedRadius(radius);
        led.setLedSpace(space);
        return led;
    }

    @Test
    public void theLitCellsFollowTheTextsPixels() {
        Bitmap bitmap = EditorTest.drawLed(led(2, 0));
        int cols = bitmap.getWidth() / 4;
        int[] lit = new int[cols];
        int most = 0;
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < bitmap.getHeight() / 4; j++) {
                // Samples the centre of cell (i, j), at pixel offset 2 inside a 4-pixel cell, and
                // counts only pure red as lit.
                lit[i] += bitmap.getPixel(i * 4 + 2, j * 4 + 2) == Color.RED ? 1 : 0;
            }
            most = Math.max(most, lit[i]);
        }
        // The two stems of the H light whole columns; between them only the bar is lit.
        assertTrue(most > 15);
        // For example, if the stems light 20 cells, the middle column must light between 1 and 6.
        assertTrue(lit[cols / 2] > 0 && lit[cols / 2] < most / 3);
    }

    @Test
    public void eachTypeDrawsItsShape() {
        XYLEDTextView led = led(8, 0);
        Bitmap circles = EditorTest.drawLed(led);
        int cx = 0;
        int cy = 0;
        // Walks down each column and wraps to the top of the next one until it finds the first lit
        // cell, so the later checks look at a cell the text really lights.
        while (circles.getPixel(cx * 16 + 8, cy * 16 + 8) != Color.RED) {
            cy = (cy + 1) % (circles.getHeight() / 16);
            cx += cy == 0 ? 1 : 0;
        }
        // Pixel (1,1) of a 16-pixel cell is about 9.9 pixels from the centre (8,8), which is
        // outside a radius-8 circle, so the default dot leaves it unlit.
        int corner = circles.getPixel(cx * 16 + 1, cy * 16 + 1);
        assertNotEquals(Color.RED, corner);

        led.setLedType("2");
        // Type "2" lights that same corner pixel, so its dot covers the whole cell.
        assertEquals(Color.RED, EditorTest.drawLed(led).getPixel(cx * 16 + 1, cy * 16 + 1));

        led.setLedLightDrawable(RuntimeEnvironment.getApplication().getResources().getDrawable(R.drawable.icon));
        led.setLedType("3");
        // Type "3" draws the given drawable in each lit cell, so the test expects the drawable's
        // colour at the cell centre instead of red.
        assertEquals(Color.rgb(255, 193, 7), EditorTest.drawLed(led).getPixel(cx * 16 + 8, cy * 16 + 8));
    }

    @Test
    public void theMarqueeMovesEachWayReentersAndStops() {
        XYMarqueeView marquee = new XYMarqueeView(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        marquee.addView(child, new FrameLayout.LayoutParams(20, 20));
        // Attaching the marquee to an activity window gives it a layout and a width, which the
        // re-entry check below needs.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(marquee);
        marquee.setSpeed(15);
        XYMarqueeView.DirectEnum[] directs = {XYMarqueeView.DirectEnum.Right, XYMarqueeView.DirectEnum.Down,
                XYMarqueeView.DirectEnum.Up, XYMarqueeView.DirectEnum.Left};
        // Each row is the child's offset after one 16 ms frame at speed 15. The zero X after Right
        // shows that a new direction restarts the child from its rest position.
        float[][] moved = {{15, 0}, {0, 15}, {0, -15}, {-15, 0}};
        for (int i = 0; i < directs.length; i++) {
            marquee.setDirect(directs[i]);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            assertEquals(moved[i][0], child.getTranslationX(), 0f);
            assertEquals(moved[i][1], child.getTranslationY(), 0f);
        }

        // Left of the edge it comes back in from the right.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
        // After the Left step at -15, another step would reach -30, past the child's 20-pixel
        // width. The test expects the child to be placed at the marquee's width instead.
        assertEquals(marquee.getWidth(), child.getTranslationX(), 0f);

        marquee.stopScroll();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Once scrolling stops, the translation is back at 0, and 100 ms of frames leave it there.
        assertEquals(0f, child.getTranslationX(), 0f);
    }
}
