/*
 * Static forwarders for JobInfo.Builder's content-trigger maximum delay, in milliseconds, and for
 * deleting a shared-preferences file by name.
 */
package androidx.camera.camera2.internal.compat;

import android.app.job.JobInfo;
import android.content.Context;

public final class JobStorageCompat {

    public static void setTriggerMaxDelay(JobInfo.Builder builder, long maxDelayMillis) {
        builder.setTriggerContentMaxDelay(maxDelayMillis);
    }

    public static void deleteSharedPrefs(Context context, String name) {
        context.deleteSharedPreferences(name);
    }
}
