/*
 * Main game screen: it logs onCreate, then passes itself to the BusinessAd singleton, which builds
 * every ad dialog on this activity.
 */
package com.gallefen.main;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends Activity {

    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG,"onCreate");
        BusinessAd.getInstance().init(this);
    }

}
