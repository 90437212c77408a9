/*
 * Starts MainActivity and reads the "ydgame" log for both videos' onAdReady and a message starting
 * with "Fail" from the config request. It then shows five kinds of ad and requires five shown
 * dialogs. Each dialog's base context must be this MainActivity instance, so every ad was built on
 * the activity.
 */
package com.gallefen.main;

import static com.gallefen.main.AppDriver.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContextWrapper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity builds every ad on itself, loads both videos and requests the config. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void mainActivityInitsBusinessAd() {
        MainActivity main = AppDriver.startMain();
        List<String> logs = logs("ydgame");
        assertTrue(logs.contains("rewardVideo onAdReady"));
        assertTrue(logs.contains("fullVideo onAdReady"));
        // No config is set here, so the request made by init fails.
        assertTrue(logs.stream().anyMatch(message -> message.startsWith("Fail")));

        BusinessAd ad = BusinessAd.getInstance();
        ad.showInterstitialAd("1");
        ad.showFeedAd("2");
        ad.showBanner("3");
        // A null listener is accepted here; this call's dialog is among the five counted.
        ad.showRewardVideoAd(null);
        ad.showFullVideoAd();
        assertEquals(5, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Each dialog's context is unwrapped one level; the cast throws if a dialog holds a
            // bare context instead of a ContextWrapper.
            assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
        }
    }
}
