/*
 * Checks that showFeedAd2 shows a dialog labelled "FEED f2" on first use and that hideFreeAd2
 * hides it. The next showFeedAd2 must then build a second dialog rather than reopening the first.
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

/** The second feed ad is built on first use, and hideFreeAd2 makes way for a new one. */
@RunWith(RobolectricTestRunner.class)
public class SecondFeedAdTest {
    @Test
    public void secondFeedAdIsBuiltShownAndDestroyed() {
        AppDriver.startMain();
        BusinessAd ad = BusinessAd.getInstance();
        ad.showFeedAd2("f2");
        AppDriver.idle();
        Dialog first = AppDriver.latest("FEED f2");
        assertTrue(first.isShowing());

        ad.hideFreeAd2();
        // The same Dialog reference is checked, so hideFreeAd2 must act on the dialog already
        // shown.
        assertFalse(first.isShowing());
        ad.showFeedAd2("f2");
        AppDriver.idle();
        // Two dialogs under the label mean the hidden one was not reused.
        assertEquals(2, dialogs("FEED f2").size());
        assertTrue(AppDriver.latest("FEED f2").isShowing());
    }
}
