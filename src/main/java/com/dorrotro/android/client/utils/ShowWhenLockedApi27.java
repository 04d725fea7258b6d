package com.dorrotro.android.client.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

/**
 * From API 27 on, an activity is shown over the lock screen by the activity's own call.
 */
@TargetApi(Build.VERSION_CODES.O_MR1)
final class ShowWhenLockedApi27 {
    private ShowWhenLockedApi27() {
    }

    static void enable(final Activity activity) {
        activity.setShowWhenLocked(true);
    }
}
