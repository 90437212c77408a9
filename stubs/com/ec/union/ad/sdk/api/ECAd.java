// Stand-in for the EC Union ad SDK: no ad network and no server. An ad is ready as soon as it is
// loaded, and shows as a placeholder dialog on its activity; the user closes it with back.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ec.union.ad.sdk.platform.IECAdListener;

public class ECAd {
    /** One background per ECAdType, in its order, so the formats tell apart on screen. */
    private static final int[] COLORS = {
            Color.rgb(20, 110, 60), Color.rgb(140, 40, 40), Color.rgb(110, 60, 20),
            Color.rgb(70, 40, 130), Color.rgb(30, 90, 120)};

    private final Activity activity;
    private final IECAdListener listener;
    private final ECAdType type;
    /** Callbacks arrive on the main looper after the call that caused them returns. */
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean destroyed;
    private Dialog dialog;

    public ECAd(Activity activity, IECAdListener listener, ECAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    static View placeholder(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    public void loadAd(String placement) {
        ready = true;
        main.post(listener::onAdReady);
    }

    public boolean isReady() {
        return ready;
    }

    /** A destroyed ad is gone: it shows nothing more. */
    public void showAd(String placement) {
        if (destroyed) {
            return;
        }
        if (!ready) {
            loadAd(placement);
        }
        ready = false;
        View view = placeholder(activity, type + " " + placement, COLORS[type.ordinal()]);
        view.setOnClickListener(v -> listener.onAdClick());
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnCancelListener(d -> {
            if (type == ECAdType.REWARDVIDEO) {
                listener.onAdReward();
            }
            listener.onAdDismissed();
        });
        dialog.show();
        main.post(listener::onAdShow);
    }

    public void setVisibility(boolean visible) {
        if (dialog == null) {
            return;
        }
        if (visible) {
            dialog.show();
        } else {
            dialog.hide();
        }
    }

    /** Removes the ad with no callback, and drops those still pending. */
    public void onDestroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
