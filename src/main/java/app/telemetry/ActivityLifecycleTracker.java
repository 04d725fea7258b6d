/*
 * Tracks activity lifecycle callbacks to learn when the app as a whole comes to or leaves the
 * foreground, by counting resumed and started activities. The resume that lifts the resumed count
 * from zero records start times if unset, resumes the shared collector's tracking and sensors, and
 * hooks the activity's window and content view once per window. The pause that brings the count
 * back to zero pauses them again. The first start initializes SdkState when the collector is
 * enabled and not yet initialized, and SdkState.inForeground follows the resumed count.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.cyberfend.cyfsecurity.EventCollector;
import com.cyberfend.cyfsecurity.SdkState;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities currently between onResume and onPause. The platform pauses the old activity
     * before resuming the new one, so switching activities also passes through zero.
     */
    public int resumedCount;
    /**
     * Activities currently between onStart and onStop; only its move from zero triggers
     * initialization.
     */
    public int startedCount;
    public static String pausedPrefix;
    public static String destroyedPrefix;
    public static String resumedPrefix;
    public static String tag;
    public static String createdPrefix;

    static {
        initTags();
    }

    public static void initTags() {
        pausedPrefix = LocaleXorDecoder.decodeString("");
        destroyedPrefix = LocaleXorDecoder.decodeString("");
        resumedPrefix = LocaleXorDecoder.decodeString("");
        tag = LocaleXorDecoder.decodeString("");
        createdPrefix = LocaleXorDecoder.decodeString("");
    }

    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Logger2.info(tag, createdPrefix + activity.getLocalClassName());
    }

    public final void onActivityDestroyed(Activity activity) {
        Logger2.info(tag, destroyedPrefix + activity.getLocalClassName());
    }

    public final void onActivityPaused(Activity activity) {
        Logger2.info(tag, pausedPrefix + activity.getLocalClassName());
        // Decrement comes first, so only the last visible activity's pause sees zero.
        int i = this.resumedCount - 1;
        this.resumedCount = i;
        if (i == 0) {
            // Collector failures are swallowed so that inForeground is still cleared below.
            try {
                Logger2.info(LocaleXorDecoder.decodeString(""), LocaleXorDecoder.decodeString(""));
                EventCollector collector = SdkState.collector;
                collector.pauseTracking();
                collector.pauseSensors();
            } catch (Exception exception) {
            }
            SdkState.inForeground = false;
        }
    }

    public final void onActivityResumed(Activity activity) {
        Logger2.info(tag, resumedPrefix + activity.getLocalClassName());
        // Checked before the increment at the end, so only the 0 to 1 transition restarts
        // collection.
        if (this.resumedCount == 0) {
            try {
                Logger2.info(LocaleXorDecoder.decodeString(""), LocaleXorDecoder.decodeString(""));
                // Each timestamp is set only while still zero, so later returns to the foreground
                // keep the first uptime and wall-clock values.
                if (TimingState.lastUpdateTime == 0) {
                    TimingState.lastUpdateTime = SystemClock.uptimeMillis();
                }
                if (TimingState.startTimeMillis == 0) {
                    TimingState.startTimeMillis = System.currentTimeMillis();
                }
                EventCollector collector = SdkState.collector;
                collector.resumeTracking();
                collector.resumeSensors();
                // Hooking only unhooked windows keeps a repeatedly resumed activity from being
                // wrapped twice.
                if (!EventCollector.isWindowHooked(activity.getWindow())) {
                    collector.hookWindow(activity.getWindow());
                    ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                    collector.attachToContent(activity.getApplication().getBaseContext(), viewGroup);
                }
            } catch (Exception exception) {
            }
            SdkState.inForeground = true;
        }
        this.resumedCount++;
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public final void onActivityStarted(Activity activity) {
        int i = this.startedCount;
        if (i == 0) {
            Application application = activity.getApplication();
            try {
                EventCollector collector = SdkState.collector;
                // Initialization runs at most once per process while SdkState.initialized stays
                // true; errors are ignored so the count still advances.
                if (collector.isEnabled() && !SdkState.initialized) {
                    SdkState.initialize(false, application);
                }
            } catch (Exception exception) {
            }
        }
        this.startedCount = i + 1;
    }

    public final void onActivityStopped(Activity activity) {
        // No foreground work here; stopping only lowers the count that onActivityStarted tests.
        this.startedCount--;
    }
}
