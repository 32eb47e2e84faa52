/*
 * Robolectric tests that drive the splash screen, the settings screen's purchase callback and
 * several screens that carry ads, then check which views are visible after the main looper runs.
 * setUp resets two static fields so state from one test does not reach the next. Purchases are
 * simulated by calling All_setting.onPurchasesUpdated directly with a hand-built Purchase. The
 * test then reads the "check" flag from the "payment" preferences. Splash checks show that being
 * offline, having paid or having declined consent all bring up the start button without the timed
 * wait.
 */
package com.example.hp360.diary_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.ump.DeclinedConsent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsAndPurchaseTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static fields outlive a single test in the same JVM, so each test starts from zero and
        // no prefetched ad.
        MainActivity.exitNo = 0;
        AdMethod1.prefetchedNativeAd = null;
    }

    @Test
    public void onlineUnpaidSplashShowsStartAfterFiveSeconds() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds in, the start button is still hidden and the progress row is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.start).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ProgressRL).getVisibility());

        // Four more seconds bring the total to six, past the wait, so start is shown and the
        // progress row is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ProgressRL).getVisibility());
    }

    @Test
    public void declinedConsentShowsStartOnceConsentIsGathered() throws Exception {
        // Reflection swaps the singleton's consentInformation for a DeclinedConsent.
        Field instance = GoogleMobileAdsConsentManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field consent = GoogleMobileAdsConsentManager.class.getDeclaredField("consentInformation");
        consent.setAccessible(true);
        consent.set(GoogleMobileAdsConsentManager.getInstance(app), new DeclinedConsent());
        try {
            MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
            // idle() runs only tasks already due, so a visible start button here means it appeared
            // without the timed wait.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.start).getVisibility());
            assertEquals(View.GONE, splash.findViewById(R.id.ProgressRL).getVisibility());
        } finally {
            // Clearing the static instance in finally keeps the swapped consent object out of
            // later tests, even when an assertion fails.
            instance.set(null, null);
        }
    }

    @Test
    public void offlineSplashShowsStartAtOnce() {
        // A null active network makes the device look offline to the splash screen.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertStartAtOnce();
    }

    @Test
    public void noInTheExitDialogKeepsTheAppOpen() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash.findViewById(R.id.stop).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void purchaseStoresThePaymentFlagAndTheSplashSkipsTheWait() throws Exception {
        purchase(0); // Play's state 0: purchased
        // The default is true, so false can only come from the purchase writing the flag as false.
        assertFalse(payment().getBoolean("check", true));
        assertStartAtOnce();
    }

    @Test
    public void pendingPurchaseKeepsTheAds() throws Exception {
        purchase(4); // Play's state 4: pending
        // True passes whether the pending purchase left the flag unset or wrote it as true.
        assertTrue(payment().getBoolean("check", true));
    }

    @Test
    public void adScreensOpenWithTheAdFrameGone() {
        app.getSharedPreferences("ADS_PREF", Context.MODE_PRIVATE).edit().putInt("ads", 2).commit();
        // A saved diary record gives Home_Notes a note to list when it opens.
        Diary_Record note = new Diary_Record();
        note.setDate("Mon 12 2020");
        note.setTitle("A note");
        note.setEmoji(new byte[0]);
        note.setText("Text");
        new Diary_Database(app).addDiary_Record(note);

        assertAdFrameGone(About_us.class);
        assertAdFrameGone(All_setting.class);
        Activity style = assertAdFrameGone(DefaultTextStyleActivity.class);
        // The text style screen keeps its stopAdsTextStyle control visible even though its ad
        // frame is gone.
        assertEquals(View.VISIBLE, style.findViewById(R.id.stopAdsTextStyle).getVisibility());

        Home_Notes notes = Robolectric.buildActivity(Home_Notes.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.adView).getVisibility());
    }

    private void purchase(int playState) throws Exception {
        All_setting settings = Robolectric.buildActivity(All_setting.class).setup().get();
        // Builds the purchase from JSON, so the purchaseState under test goes straight into the
        // object the callback reads.
        Purchase purchase = new Purchase("{\"purchaseState\":" + playState
                + ",\"purchaseToken\":\"t\",\"productId\":\"stop.ads\"}", "sig");
        // Calls the billing callback directly with an OK result, with no real billing flow.
        settings.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        // Lets work posted by the callback finish before the caller reads the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences payment() {
        return app.getSharedPreferences("payment", Context.MODE_PRIVATE);
    }

    private static void assertStartAtOnce() {
        // Checked right after setup, before the looper runs, so the start button must be shown at
        // once.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ProgressRL).getVisibility());
        // After pending tasks run, start must still be visible, so no queued task hides it again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start).getVisibility());
    }

    /**
     * Returns the activity so that callers can check more of its views.
     */
    private static Activity assertAdFrameGone(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.linearads3).getVisibility());
        return activity;
    }
}
