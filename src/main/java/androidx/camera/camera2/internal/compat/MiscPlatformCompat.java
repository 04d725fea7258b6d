/*
 * Static forwarders for platform APIs: camera output configurations, an autofill callback cast,
 * channel lockscreen visibility, job storage constraints and view autofill importance.
 */
package androidx.camera.camera2.internal.compat;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.hardware.camera2.params.OutputConfiguration;
import android.util.Size;
import android.view.View;
import android.view.autofill.AutofillManager.AutofillCallback;

public final class MiscPlatformCompat {

    public static OutputConfiguration createOutputConfiguration(Size size, Class<?> klass) {
        return new OutputConfiguration(size, klass);
    }

    /**
     * An object of any other type throws ClassCastException.
     */
    public static AutofillCallback asAutofillCallback(Object autofillCallback) {
        return (AutofillCallback) autofillCallback;
    }

    public static void setLockscreenPublic(NotificationChannel channel) {
        // Passes 1, the value of Notification.VISIBILITY_PUBLIC.
        channel.setLockscreenVisibility(1);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder, boolean flag) {
        builder.setRequiresStorageNotLow(flag);
    }

    public static void markImportantForAutofill(View view) {
        // Passes the fixed value 1 rather than taking one from the caller.
        view.setImportantForAutofill(1);
    }
}
