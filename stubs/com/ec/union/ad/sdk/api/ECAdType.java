// Stand-in for the EC Union ad SDK: no ad network and no server.
package com.ec.union.ad.sdk.api;

public enum ECAdType {
    BANNER, INTERSTITIAL, FEED, FULLVIDEO, REWARDVIDEO
}
