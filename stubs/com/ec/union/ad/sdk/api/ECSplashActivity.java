// Stand-in for the EC Union ad SDK: no ad network and no server.
// The splash activity makes itself known to ECSplashMgr.
package com.ec.union.ad.sdk.api;

import android.app.Activity;
import android.os.Bundle;

public class ECSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ECSplashMgr.getInstance().splashActivity = this;
    }
}
