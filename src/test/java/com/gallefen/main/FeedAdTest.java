/*
 * Shows a feed ad and a banner together, then checks that setFeedShow hides and reshows the same
 * feed dialog. It also checks that hideFreeAd hides the feed while the banner ends up showing.
 * When showFeedAd follows a closed feed, it must build a second dialog.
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

/** The feed ad shows and hides, gives way to the banner, and a new one follows a close. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    @Test
    public void feedAdShowsHidesAndIsRebuiltAfterClose() {
        AppDriver.startMain();
        BusinessAd ad = BusinessAd.getInstance();
        ad.showFeedAd("f");
        ad.showBanner("b");
        AppDriver.idle();
        Dialog feed = AppDriver.latest("FEED f");
        Dialog banner = AppDriver.latest("BANNER b");
        ad.setFeedShow(false);
        assertFalse(feed.isShowing());
        ad.setFeedShow(true);
        assertTrue(feed.isShowing());

        // The banner is hidden first, so its showing afterwards comes from hideFreeAd and not from
        // its earlier state.
        ad.setBannerShow(false);
        ad.hideFreeAd();
        assertFalse(feed.isShowing());
        assertTrue(banner.isShowing());

        AppDriver.close(feed);
        ad.showFeedAd("f");
        AppDriver.idle();
        // Two dialogs under "FEED f" mean the closed one was not reused.
        assertEquals(2, dialogs("FEED f").size());
        assertTrue(AppDriver.latest("FEED f").isShowing());
    }
}
