/*
 * Drives the banner of the BusinessAd singleton after MainActivity starts, and tracks the dialog
 * AppDriver records under the label "BANNER b". setBannerShow must hide and reshow that same
 * Dialog object, since one reference is asserted across both toggles. Once the banner is closed,
 * showBanner must build a new dialog instead of reopening the old one.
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

/** The banner shows, hides and shows, and a new one follows a close. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Test
    public void bannerShowsHidesAndIsRebuiltAfterClose() {
        AppDriver.startMain();
        BusinessAd ad = BusinessAd.getInstance();
        ad.showBanner("b");
        AppDriver.idle();
        // idle runs before the lookup because the banner dialog is looked for only after idle.
        Dialog banner = AppDriver.latest("BANNER b");
        assertTrue(banner.isShowing());
        ad.setBannerShow(false);
        assertFalse(banner.isShowing());
        ad.setBannerShow(true);
        assertTrue(banner.isShowing());

        AppDriver.close(banner);
        ad.showBanner("b");
        AppDriver.idle();
        // A count of 2 means the closed dialog stays on record and a second one was created.
        assertEquals(2, dialogs("BANNER b").size());
        assertTrue(AppDriver.latest("BANNER b").isShowing());
    }
}
