package com.gallefen.main;

import static com.gallefen.main.AppDriver.dialogs;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The full-screen video shows when ready, else loads, and reloads after a close. */
@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {
    private static final String AD = "FULLVIDEO 1000001980";

    @Test
    public void fullVideoShowsAndReloadsAfterClose() {
        AppDriver.startMain();
        BusinessAd ad = BusinessAd.getInstance();
        ad.showFullVideoAd();
        assertEquals(1, dialogs(AD).size());
        AppDriver.close(dialogs(AD).get(0));

        ad.showFullVideoAd();
        assertEquals(2, dialogs(AD).size());
        // Not ready again yet: this call loads instead of showing.
        ad.showFullVideoAd();
        assertEquals(2, dialogs(AD).size());
        ad.showFullVideoAd();
        assertEquals(3, dialogs(AD).size());
    }
}
