/*
 * Wraps one ECAd object per ad format behind a process-wide singleton: banner, two feed slots,
 * interstitial, full-screen video and rewarded video. It also pulls a remote key-value config
 * through ECUnionSDK. init must run first, because every ECAd is built against mActivity. Each
 * ad's listener reacts to SDK callbacks: both video ads request a new ad after dismissal, banner
 * and feed objects are destroyed and nulled on dismissal, and the interstitial tracks whether it
 * is on screen so the banner can be restored afterwards. Cool-down getters read integers from the
 * shared evnetMap that the config request fills.
 */
package com.gallefen.main;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECAd;
import com.ec.union.ad.sdk.api.ECAdType;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;
import com.ec.union.ad.sdk.platform.IECCustomListener;
import com.ec.union.ecu.pub.ECUnionSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessAd {
    private static final String TAG = "ydgame";
    /**
     * Eager singleton: the instance is created at class load and the private constructor blocks
     * others, so every caller of getInstance shares all the ad state below.
     */
    private static final BusinessAd BUSINESS_AD = new BusinessAd();

    private BusinessAd(){}

    public static BusinessAd getInstance(){
        return BUSINESS_AD;
    }

    /**
     * Context for every ECAd created below; only init assigns it, so the load methods depend on
     * init having run first.
     */
    private Activity mActivity;
    private ECAd bannerAd;
    private ECAd fullVideoAd;
    private ECAd rewardVideoAd;
    private ECAd interstitialAd;
    private ECAd feedAd;
    private ECAd feedAd2;
    private int insrtShowAd = 0;
    private int insrtShowAd2 = 0;
    private int insrtShowATiming = 0;
    private int fullShowAd = 0;
    private int rewardShowAd = 0;
    /**
     * Last banner visibility requested through setBannerShow, stored even while bannerAd is null
     * so the interstitial's dismissal can reapply it.
     */
    private boolean mBannerIsShow = true;
    private boolean mFeedIsShow = true;
    /**
     * Caller's listener from the latest showRewardVideoAd; the reward ad's own listener forwards
     * show, fail, dismiss and reward callbacks to it, but not ready or click.
     */
    private IECAdListener mRewardlisttener;
    /**
     * True between the interstitial's onAdShow and onAdDismissed; showInterstitialAd refuses to
     * show while it is set.
     */
    private boolean bShowInsert = false;

    /**
     * Static map of eventId to eventValue strings filled by loadEventData; a later entry with the
     * same id replaces the earlier one.
     */
    public static Map<String,String> evnetMap = new HashMap<String,String>();
    /**
     * The interstitial, feed, banner, reward and full-video calls only construct objects;
     * loadRewardVideoAd and loadFullVideoAd do nothing unless their ECAd already exists, so each
     * must follow its create call, as it does here. The remote config request comes last.
     */
    public void init(Activity activity) {
        mActivity = activity;
        loadInsert();
        loadFreeAd();
        loadBanner();
        loadReward();
        loadRewardVideoAd();
        loadFullAd();
        loadFullVideoAd();
        loadEventData();
    }

    /**
     * 声明一个Handler对象
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Only builds the full-screen video ECAd and its listener; loading is left to loadFullVideoAd.
     * The null check makes repeated calls reuse the existing object.
     */
    public void loadFullAd() {
        if (fullVideoAd == null) {
            fullVideoAd = new ECAd(this.mActivity,
                    new IECAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG,"fullVideo onAdShow");
                        }

                        @Override
                        public void onAdFailed(ECAdError error) {
                            Log.i(TAG,"fullVideo onAdFailed: " + error.toString());
                        }

                        @Override
                        public void onAdReady() {
                            Log.i(TAG,"fullVideo onAdReady");
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG,"fullVideo onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG,"fullVideo onAdDismissed");
                            // A fresh ad is requested as soon as the old one closes, so the next
                            // showFullVideoAd call has something to show.
                            if (fullVideoAd != null) {
                                fullVideoAd.loadAd("1000001980");
                            }
                        }

                        @Override
                        public void onAdReward() {
                            Log.i(TAG,"rewardVideo onAdReward");
                        }
                    },
                    ECAdType.FULLVIDEO);
        }
    }

    public void loadFullVideoAd() {
        if (fullVideoAd != null) {
            Log.i(TAG,"加载全屏视频广告---->");
            fullVideoAd.loadAd("1000001980");
        }
    }

    /**
     * Shows only if the SDK reports an ad ready; otherwise it starts a load and returns without
     * showing, so the caller has to call again later. Nothing happens when fullVideoAd was never
     * created.
     */
    public void showFullVideoAd() {
        if (fullVideoAd != null) {
            if (fullVideoAd.isReady()) {
                Log.i(TAG,"展示全屏视频广告...");
                fullVideoAd.showAd("1000001980");
            } else {
                Log.i(TAG,"full video ad is not ready");
                fullVideoAd.loadAd("1000001980");
            }
        }
    }

    /**
     * The listener reads mRewardlisttener each time a callback fires, so callbacks go to whichever
     * listener the most recent showRewardVideoAd stored.
     */
    public void loadReward() {
        if (rewardVideoAd == null) {
            rewardVideoAd = new ECAd(this.mActivity,
                    new IECAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG,"rewardVideo onAdShow");
                            if(mRewardlisttener != null){
                                mRewardlisttener.onAdShow();
                            }
                        }

                        @Override
                        public void onAdFailed(ECAdError error) {
                            Log.i(TAG,"rewardVideo onAdFailed: " + error.toString());
                            if(mRewardlisttener != null){
                                mRewardlisttener.onAdFailed(error);
                            }
                        }

                        @Override
                        public void onAdReady() {
                            Log.i(TAG,"rewardVideo onAdReady");
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG,"rewardVideo onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG,"rewardVideo onAdDismissed");
                            // The next ad is requested before the caller is told about the close.
                            if (rewardVideoAd != null) {
                                rewardVideoAd.loadAd("1000001985");
                            }
                            if(mRewardlisttener != null){
                                mRewardlisttener.onAdDismissed();
                            }
                        }

                        @Override
                        public void onAdReward() {
                            Log.i(TAG,"rewardVideo onAdReward");
                            if(mRewardlisttener != null){
                                mRewardlisttener.onAdReward();
                            }
                        }
                    },
                    ECAdType.REWARDVIDEO);
        }
    }

    public void loadRewardVideoAd() {
        if (rewardVideoAd != null) {
            Log.i(TAG,"加载激励视频广告---->");
            rewardVideoAd.loadAd("1000001985");
        }
    }

    /**
     * When the ad is not ready, this only starts a load, so the caller must retry to get it shown.
     * A null rewardVideoAd leaves both the ad and the stored listener untouched.
     */
    public void showRewardVideoAd(IECAdListener reward) {
        if (rewardVideoAd != null) {
            if (rewardVideoAd.isReady()) {
                Log.i(TAG,"展示激励视频广告...");
                rewardVideoAd.showAd("1000001985");
            } else {
                Log.i(TAG,"reward video ad is not ready");
                rewardVideoAd.loadAd("1000001985");
            }
            mRewardlisttener = reward;
        }
    }

    /**
     * Builds the interstitial ECAd without loading it; showing goes through showInterstitialAd,
     * which passes the caller's parameters to showAd.
     */
    public void loadInsert() {
        if (interstitialAd == null) {
            interstitialAd = new ECAd(this.mActivity,
                    new IECAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG,"interstitial onAdShow");
                            // Marks the interstitial as on screen so showInterstitialAd drops
                            // overlapping requests.
                            bShowInsert = true;
                        }

                        @Override
                        public void onAdFailed(ECAdError error) {
                            Log.i(TAG,"interstitial onAdFailed: " + error.toString());
                        }

                        @Override
                        public void onAdReady() {
                            Log.i(TAG,"interstitial onAdReady");
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG,"interstitial onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG,"interstitial onAdDismissed");
                            // Cleared so a new interstitial can be shown once this one has closed.
                            bShowInsert = false;
                            // The banner returns to the state the game last set once the
                            // interstitial closes.
                            if (bannerAd != null) {
                                bannerAd.setVisibility(mBannerIsShow);
                            }
                        }

                        @Override
                        public void onAdReward() {
                            Log.i(TAG,"interstitial onAdReward");
                        }
                    },
                    ECAdType.INTERSTITIAL);
        }
    }

    /**
     * Creates the banner ECAd once; its listener makes it visible as soon as it is ready.
     */
    public void loadBanner() {
        if (bannerAd == null) {
            bannerAd = new ECAd(this.mActivity,
                    new IECAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG,"banner onAdShow");
                        }

                        @Override
                        public void onAdFailed(ECAdError error) {
                            Log.i(TAG,"banner onAdFailed: " + error.toString());
                        }

                        @Override
                        public void onAdReady() {
                            Log.i(TAG,"banner onAdReady");
                            // Going through setBannerShow means a ready banner also resets the
                            // remembered state to visible, even if the game had hidden it before.
                            setBannerShow(true);
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG,"banner onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG,"banner onAdDismissed");
                            // Dismissal destroys the banner and clears the field, so the next
                            // showBanner sees null and builds a new one through loadBanner.
                            if (bannerAd != null) {
                                bannerAd.onDestroy();
                            }
                            bannerAd = null;

                        }

                        @Override
                        public void onAdReward() {
                            Log.i(TAG,"banner onAdReward");
                        }
                    },
                    ECAdType.BANNER);
        }
    }

    /**
     * Same lifecycle as the banner, for the first feed slot: created once, made visible through
     * setFeedShow when ready, destroyed and nulled when dismissed.
     */
    public void loadFreeAd() {
        if (feedAd == null) {
            feedAd = new ECAd(this.mActivity,
                    new IECAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG,"feed onAdShow");
                        }

                        @Override
                        public void onAdFailed(ECAdError error) {
                            Log.i(TAG,"feed onAdFailed: " + error.toString());
                        }

                        @Override
                        public void onAdReady() {
                            Log.i(TAG,"feed onAdReady");
                            setFeedShow(true);
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG,"feed onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG,"feed onAdDismissed");
                            if (feedAd != null) {
                                feedAd.onDestroy();
                            }
                            feedAd = null;
                        }

                        @Override
                        public void onAdReward() {
                            Log.i(TAG,"feed onAdReward");
                        }
                    },
                    ECAdType.FEED);
        }
    }

    /**
     * Second feed slot. Unlike the first, it sets visibility directly on feedAd2 when ready, with
     * no remembered state, and hideFreeAd2 destroys it instead of hiding it.
     */
    public void loadFreeAd2() {
        if (feedAd2 == null) {
            feedAd2 = new ECAd(this.mActivity,
                    new IECAdListener() {
                        @Override
                        public void onAdShow() {
                            Log.i(TAG,"feed onAdShow");
                        }

                        @Override
                        public void onAdFailed(ECAdError error) {
                            Log.i(TAG,"feed onAdFailed: " + error.toString());
                        }

                        @Override
                        public void onAdReady() {
                            Log.i(TAG,"feed onAdReady");
                            feedAd2.setVisibility(true);
                        }

                        @Override
                        public void onAdClick() {
                            Log.i(TAG,"feed onAdClick");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG,"feed onAdDismissed");
                            if (feedAd2 != null) {
                                feedAd2.onDestroy();
                            }
                            feedAd2 = null;
                        }

                        @Override
                        public void onAdReward() {
                            Log.i(TAG,"feed onAdReward");
                        }
                    },
                    ECAdType.FEED);
        }
    }

    /**
     * Records the requested visibility first, then applies it only if the feed ad exists; with
     * feedAd null the call just updates mFeedIsShow.
     */
    public void setFeedShow(boolean visible) {
        mFeedIsShow = visible;
        if(feedAd != null){
            Log.i(TAG,"设置feed广告Visibility：" + visible);
            feedAd.setVisibility(visible);
        }
    }


    /**
     * Recording before the null check keeps the value for later use. For example,
     * setBannerShow(false) followed by an interstitial showing and closing leaves the banner
     * hidden, because onAdDismissed reapplies the stored false.
     */
    public void setBannerShow(boolean visible) {
        mBannerIsShow = visible;
        if(bannerAd != null){
            Log.i(TAG,"设置banner广告Visibility：" + visible);
            bannerAd.setVisibility(visible);
        }
    }

    /**
     * A second call while an interstitial is displayed is only logged and returns. Otherwise
     * params is forwarded unchanged to ECAd.showAd.
     */
    public void showInterstitialAd(String params) {
        if (bShowInsert) {
            Log.i(TAG,"插屏展示中---->");
            return;
        }
        if (interstitialAd != null) {
            Log.i(TAG,"展示插屏---->");
            interstitialAd.showAd(params);
        }
    }

    /**
     * If dismissal has destroyed the banner, loadBanner rebuilds it first; it assigns bannerAd
     * before returning, so the showAd call right after acts on the new object.
     */
    public void showBanner(String params) {
        if (bannerAd != null) {
            Log.i(TAG,"展示banner---->");
            bannerAd.showAd(params);
        } else {
            loadBanner();
            bannerAd.showAd(params);
        }
    }

    /**
     * Same rebuild-then-show path as showBanner: a feed ad destroyed by dismissal is recreated
     * through loadFreeAd before showAd.
     */
    public void showFeedAd(String params) {
            Log.i(TAG,"展示feed广告---->");
        if (feedAd != null) {
            feedAd.showAd(params);
        } else {
            loadFreeAd();
            feedAd.showAd(params);
        }
    }

    /**
     * Hides the first feed slot without destroying it, so the same object can be reused, then
     * forces the banner visible when one exists. Because it calls setVisibility directly rather
     * than setFeedShow, mFeedIsShow keeps its previous value.
     */
    public void hideFreeAd() {
        Log.i(TAG,"隐藏free ad---->");
        if (feedAd != null) {
            feedAd.setVisibility(false);
        } if (bannerAd != null) {
            setBannerShow(true);
        }
    }

    public void showFeedAd2(String params) {
        Log.i(TAG,"展示feed2广告---->");
        if (feedAd2 != null) {
            feedAd2.showAd(params);
        } else {
            loadFreeAd2();
            feedAd2.showAd(params);
        }
    }

    /**
     * Destroys the second feed slot rather than hiding it, so the next showFeedAd2 builds a fresh
     * object through loadFreeAd2.
     */
    public void hideFreeAd2() {
        Log.i(TAG,"隐藏free ad2---->");
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        feedAd2 = null;
    }

    /**
     * Expects a JSON object with a customEvents array whose elements hold string eventId and
     * eventValue fields. Entries are merged into evnetMap without clearing it first, so keys from
     * an earlier fetch stay unless replaced.
     */
    public void loadEventData () {
        ECUnionSDK.requestCustomData(mActivity, new IECCustomListener() {
            @Override
            public void onSuccess(String s) {
                Log.i(TAG, "拉取配置成功：" + s);
                try {
                    JSONObject object = new JSONObject(s);
                    JSONArray customEvents =object.getJSONArray("customEvents");
                    // A missing key or wrong type throws, and the catch below ends the loop;
                    // entries parsed before the bad one stay in the map. For example, if the third
                    // element lacks eventValue, the first two are kept and the rest are skipped.
                    for(int i=0;i<customEvents.length();i++){
                        JSONObject obj = customEvents.getJSONObject(i);
                        String eventId = obj.getString("eventId");
                        String eventValue = obj.getString("eventValue");
                        evnetMap.put(eventId,eventValue);
                    }
                    Log.i(TAG,"eventmap:" + evnetMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String s) {
                // On failure the map is left as it was, so the cool-down getters return whatever
                // an earlier fetch stored, or 0.
                Log.i(TAG,"Fail" + s);
            }
        });
    }

    /**
     * Returns 0 when the config has not arrived or lacks the mnctcd_xxl key; otherwise it parses
     * the stored string. For example, the value "30" yields 30, while a non-numeric value throws
     * NumberFormatException out of this method.
     */
    public int getTimingFreeAdCoolTime(){
        if(evnetMap.size()>0) {
            if (evnetMap.get("mnctcd_xxl") == null) return 0;
            else return (Integer.valueOf(evnetMap.get("mnctcd_xxl")));
        }
        else {return 0;}
    }

    /**
     * Same lookup for cooltime_cp. The size check only short-cuts the empty case, since get on an
     * empty map also returns null.
     */
    public int getTimingCoolTime(){
        if(evnetMap.size()>0) {
            if (evnetMap.get("cooltime_cp") == null) return 0;
            else return (Integer.valueOf(evnetMap.get("cooltime_cp")));
        }
        else {return 0;}
    }
}
