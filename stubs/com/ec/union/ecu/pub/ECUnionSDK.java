// Stand-in for the EC Union ad SDK: no ad network and no server. The remote custom config is the
// JSON text of the system property ec.custom.data; while it is unset, the request fails.
package com.ec.union.ecu.pub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ec.union.ad.sdk.platform.IECCustomListener;

public class ECUnionSDK {
    public static final String CUSTOM_DATA_PROPERTY = "ec.custom.data";

    public static void requestCustomData(Activity activity, IECCustomListener listener) {
        final String data = System.getProperty(CUSTOM_DATA_PROPERTY);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (data == null) {
                listener.onFail("no custom data: " + CUSTOM_DATA_PROPERTY + " is unset");
            } else {
                listener.onSuccess(data);
            }
        });
    }
}
