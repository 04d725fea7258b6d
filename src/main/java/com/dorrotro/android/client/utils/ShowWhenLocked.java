/*
 * Lets an activity appear over the lock screen. On API 27 and later it delegates to
 * ShowWhenLockedApi27, and on earlier versions it sets the window flags to show when locked and
 * dismiss the keyguard.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

public class ShowWhenLocked {
    public static void enable(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            ShowWhenLockedApi27.enable(activity);
        } else {
            final Window window = activity.getWindow();
            window.addFlags(
                    android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                            android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }
}
