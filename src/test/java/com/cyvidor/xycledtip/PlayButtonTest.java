/*
 * Tests that tap the editor's play button in a started MainActivity and read what follows: a
 * started activity, a toast or an alert dialog. Each case changes one input the button checks: the
 * network state, the package's first install time, or the "vip" flag in the "YYPaySDK"
 * preferences.
 */
package com.cyvidor.xycledtip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyvidor.xycledtip.LED.MarqueeShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The play button's checks: network, the one-day trial, membership. Robolectric's network is
 * connected unless a test takes it away.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayButtonTest {

    /**
     * Idles the main looper so any work the click posts runs before the started intent is read.
     * The method returns null when nothing was launched.
     */
    private static Intent tapPlay() {
        MainActivity activity = EditorTest.start();
        activity.findViewById(R.id.bt_add).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutNetworkItWarnsAndDoesNotPlay() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tapPlay());
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheTrialAnUnpaidUserIsAskedToJoin() {
        // With no install time set by the test, the trial counts as over, so the membership dialog
        // shows instead of playback.
        assertNull(tapPlay());
        assertEquals("您好，请开通会员后再继续使用哦！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void withinTheTrialItPlays() {
        Context context = RuntimeEnvironment.getApplication();
        // Setting the first install time to now places the user inside the one-day trial.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).firstInstallTime =
                System.currentTimeMillis();
        assertEquals(MarqueeShowActivity.class.getName(), tapPlay().getComponent().getClassName());
    }

    @Test
    public void aMemberPlaysAfterTheTrial() {
        // Only a test sets the membership flag: the billing stand-in answers unpaid.
        RuntimeEnvironment.getApplication().getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit()
                .putBoolean("vip", true).apply();
        assertEquals(MarqueeShowActivity.class.getName(), tapPlay().getComponent().getClassName());
    }
}
