/*
 * Resolves the app's launch intent and expects it to name GameSplashActivity, then builds that
 * activity. The splash ad must log its show after idle, but its dismiss only once every queued
 * main-looper task has run. The activity it then starts must be MainActivity, and the splash must
 * be finishing. MainActivity, built from that same intent, must log onCreate.
 */
package com.gallefen.main;

import static com.gallefen.main.AppDriver.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's splash runs into MainActivity; the README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsSplashThenOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GameSplashActivity.class.getName(), launch.getComponent().getClassName());

        // The class is loaded by the name the manifest resolved, so the test builds what the
        // launcher would; asSubclass fails fast if it is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        AppDriver.idle();
        assertEquals(List.of("splash onAdShow"), logs("GameSplashActivity"));
        // Running every queued task, delayed ones included, delivers the dismiss that idle alone
        // had not reached.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertEquals(List.of("splash onAdShow", "splash onAdDismissed"), logs("GameSplashActivity"));

        // The intent the splash started is taken so MainActivity is built from exactly what the
        // splash sent.
        Intent entry = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), entry.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Robolectric.buildActivity(MainActivity.class, entry).setup();
        AppDriver.idle();
        assertEquals(List.of("onCreate"), logs("MainActivity"));
    }
}
