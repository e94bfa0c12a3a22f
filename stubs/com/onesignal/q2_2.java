// Stand-in for a OneSignal settings helper (not served): reads the notification-open flags from SharedPreferences.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

public class q2_2 {
    private static final String PREFS_NAME = "onesignal_settings";

    private q2_2() {
    }

    /** Whether notification opens are handled ("notification_open_handled", default true). */
    public static boolean a(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean("notification_open_handled", true);
    }

    /** Whether launch URLs are suppressed ("suppress_launch_urls", default false). */
    public static boolean b(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getBoolean("suppress_launch_urls", false);
    }
}
