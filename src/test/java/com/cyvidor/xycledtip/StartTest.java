/*
 * Launches MainActivity as the manifest starts it. The test checks that the editor holds the
 * stored text "HELLO" and that the preview is drawn as red dots, and it saves the whole screen as
 * a PNG. PlaybackTest reuses the draw and count helpers.
 */
package com.cyvidor.xycledtip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The start: MyApp from the manifest, the launcher, and what its screen shows (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Renders the view at its laid-out size. Bitmap.createBitmap throws if the width or height is
     * 0, so the view must already be measured and laid out.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Counts only exact colour matches, so blended edge pixels of a dot are not counted.
     */
    static int countColor(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void launcherShowsTheEditorWithTheStoredTextAsDots() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("HELLO", ((EditText) activity.findViewById(R.id.id_edit_view)).getText().toString());
        Bitmap screen = draw(activity.getWindow().getDecorView());
        // The path is relative to the working directory, so the "target" folder must exist or the
        // stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // More than 100 pure red pixels means that dots, and not only a background, were drawn.
        assertTrue(countColor(draw(activity.findViewById(R.id.id_led_view)), Color.RED) > 100);
    }
}
