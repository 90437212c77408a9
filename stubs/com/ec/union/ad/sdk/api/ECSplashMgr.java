// Stand-in for the EC Union ad SDK: no ad network and no server. The splash is a placeholder view
// shown for a short time over the running ECSplashActivity, which then opens the entry activity
// and finishes.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECSplashMgr {
    /** How long the splash stays on screen. */
    private static final long SPLASH_MILLIS = 2000;
    private static final ECSplashMgr INSTANCE = new ECSplashMgr();

    Activity splashActivity;
    private IECAdListener listener;
    private String entryClassName;

    public static ECSplashMgr getInstance() {
        return INSTANCE;
    }

    public void createSplash(IECAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String className) {
        entryClassName = className;
    }

    public void showSplash(String placement) {
        final Activity activity = splashActivity;
        final IECAdListener splashListener = listener;
        activity.setContentView(ECAd.placeholder(activity, "SPLASH " + placement, Color.rgb(25, 60, 130)));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(splashListener::onAdShow);
        main.postDelayed(() -> {
            splashListener.onAdDismissed();
            activity.startActivity(new Intent().setClassName(activity, entryClassName));
            activity.finish();
        }, SPLASH_MILLIS);
    }
}
