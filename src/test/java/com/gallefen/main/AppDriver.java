package com.gallefen.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Drives the app under Robolectric as its host and its user would. */
final class AppDriver {
    private AppDriver() {}

    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ad dialogs shown so far whose placeholder reads this text, each once, oldest first. */
    static List<Dialog> dialogs(String text) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            if (((TextView) content.getChildAt(0)).getText().toString().equals(text)
                    && !found.contains(dialog)) {
                found.add(dialog);
            }
        }
        return found;
    }

    static Dialog latest(String text) {
        List<Dialog> found = dialogs(text);
        return found.get(found.size() - 1);
    }

    /** The user closes the ad with back. */
    static void close(Dialog dialog) {
        dialog.cancel();
        idle();
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
