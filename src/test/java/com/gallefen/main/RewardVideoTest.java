/*
 * Hands a recording listener to showRewardVideoAd and checks that one show and close deliver show,
 * reward and dismissed, in that order and nothing else. After the close the next call shows a
 * second dialog. The call after that adds none, because the video is loading again.
 */
package com.gallefen.main;

import static com.gallefen.main.AppDriver.dialogs;
import static org.junit.Assert.assertEquals;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rewarded video reaches the caller's listener and reloads after a close. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * The dialog label carries the rewarded video's ad id.
     */
    private static final String AD = "REWARDVIDEO 1000001985";

    @Test
    public void rewardVideoRewardsTheCallerAndReloads() {
        AppDriver.startMain();
        // Names are appended in arrival order, so one assertEquals checks order, count and absence
        // of other callbacks.
        List<String> heard = new ArrayList<>();
        IECAdListener caller = new IECAdListener() {
            @Override public void onAdShow() { heard.add("show"); }
            @Override public void onAdFailed(ECAdError error) { heard.add("failed"); }
            @Override public void onAdReady() { heard.add("ready"); }
            @Override public void onAdClick() { heard.add("click"); }
            @Override public void onAdDismissed() { heard.add("dismissed"); }
            @Override public void onAdReward() { heard.add("reward"); }
        };
        BusinessAd ad = BusinessAd.getInstance();
        ad.showRewardVideoAd(caller);
        AppDriver.close(dialogs(AD).get(0));
        // ready is absent although init loaded the video, since that load came before this
        // listener was passed in.
        assertEquals(List.of("show", "reward", "dismissed"), heard);

        ad.showRewardVideoAd(caller);
        // The close started a reload that finished, so this call shows a second dialog.
        assertEquals(2, dialogs(AD).size());
        // Not ready again yet: this call loads instead of showing.
        ad.showRewardVideoAd(caller);
        // The count stays at 2.
        assertEquals(2, dialogs(AD).size());
    }
}
