package com.ixlelin.why.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

/**
 * Test helper for the launcher badge: a home screen app that takes the badge broadcast is put on
 * the device, and the count of the last badge broadcast the app sent is read back.
 */
class Badge {
    static final String ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    private static final String LAUNCHER = "com.example.launcher";

    /**
     * A home activity, so the app finds a launcher, and a receiver for ACTION, so the badge
     * broadcast has a taker.
     */
    static void installLauncher() {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), info("Home"));
        packageManager.addResolveInfoForIntent(new Intent(ACTION), info("BadgeReceiver"));
    }

    /** The count of the last badge broadcast, or -1 when none was sent. */
    static int count() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Searched from the end, so the latest badge broadcast wins.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (ACTION.equals(sent.get(i).getAction())) {
                // -1 when the broadcast carries no "badge_count" extra.
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    private static ResolveInfo info(String name) {
        // Both entries share the LAUNCHER package, so the home app and the badge receiver belong
        // to one app.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = LAUNCHER;
        info.activityInfo.name = LAUNCHER + "." + name;
        return info;
    }
}
