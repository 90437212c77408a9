/*
 * Hides the banner, then checks that asking for an interstitial while one is open adds no dialog.
 * It checks that closing the interstitial leaves the banner hidden as the game set it. After
 * hideFreeAd, closing the next interstitial must leave the banner showing.
 */
package com.gallefen.main;

import static com.gallefen.main.AppDriver.dialogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One interstitial at a time, and the banner is as the game last set it when it closes. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Test
    public void interstitialShowsOnceAndLeavesTheBannerAsSet() {
        AppDriver.startMain();
        BusinessAd ad = BusinessAd.getInstance();
        ad.showBanner("b");
        AppDriver.idle();
        ad.setBannerShow(false);
        Dialog banner = AppDriver.latest("BANNER b");
        assertFalse(banner.isShowing());

        ad.showInterstitialAd("i");
        AppDriver.idle();
        // The first interstitial is still open, so this call must not create a second dialog.
        ad.showInterstitialAd("i");
        assertEquals(1, dialogs("INTERSTITIAL i").size());

        AppDriver.close(dialogs("INTERSTITIAL i").get(0));
        // Closing the interstitial must not undo the earlier setBannerShow(false).
        assertFalse(banner.isShowing());
        ad.hideFreeAd();
        ad.showInterstitialAd("i");
        // The count rises straight after the call, before idle runs.
        assertEquals(2, dialogs("INTERSTITIAL i").size());
        AppDriver.idle();
        AppDriver.close(AppDriver.latest("INTERSTITIAL i"));
        // The banner shows here only after hideFreeAd and a full show-and-close cycle.
        assertTrue(banner.isShowing());
    }
}
