/*
 * Splash screen activity on top of ECSplashActivity. onCreate registers a listener with the shared
 * ECSplashMgr, names MainActivity as the activity to open after the splash, then shows the splash
 * ad. The listener and entry class are set before showSplash runs.
 */
package com.gallefen.main;

import android.os.Bundle;
import android.util.Log;

import com.ec.union.ad.sdk.api.ECSplashActivity;
import com.ec.union.ad.sdk.api.ECSplashMgr;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

public class GameSplashActivity extends ECSplashActivity {

    private static final String TAG = "GameSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every callback only logs, so nothing in this class reacts to a failed or dismissed
        // splash.
        ECSplashMgr.getInstance().createSplash(new IECAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG,"splash onAdShow");
            }

            @Override
            public void onAdFailed(ECAdError error) {
                Log.i(TAG,"splash onAdFailed: " + error.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG,"splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG,"splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG,"splash onAdReward");
            }
        });
        //设置开屏结束后进入的Activity类名
        ECSplashMgr.getInstance().setSplashEntryClsNm(MainActivity.class.getName());

        //展示开屏广告
        showSplash();
    }

    /**
     * Uses a fixed splash ad id, passed unchanged on every call.
     */
    private void showSplash(){
        ECSplashMgr.getInstance().showSplash("1000001983");
    }

}
