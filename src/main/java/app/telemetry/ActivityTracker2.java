/*
 * Lifecycle callback that acts only on resume and pause: each appends a timestamped entry to
 * recentEvents while it holds fewer than ten, then logs the activity's local class name behind a
 * prefix. The prefixes and tag are set once in the static initializer through LocaleXorDecoder,
 * before any callback can run. recentEvents is never created here, so it must be assigned before
 * the first resume or pause.
 */
package app.telemetry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;

public final class ActivityTracker2 implements Application.ActivityLifecycleCallbacks {

    /**
     * Shared by resume and pause events, in arrival order, each entry carrying
     * System.currentTimeMillis at that moment.
     */
    public ArrayList<Pair<String, Long>> recentEvents;

    public static String pausedPrefix;
    public static String resumedPrefix;
    public static String logTag;

    public static void initLabels() {

        pausedPrefix = LocaleXorDecoder.decodeString("");
        resumedPrefix = LocaleXorDecoder.decodeString("");
        logTag = LocaleXorDecoder.decodeString("");
    }

    static {
        initLabels();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // empty
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // empty
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // From the tenth entry on, events are only logged, not recorded.
        if (recentEvents.size() < 10) {
            recentEvents.add(new Pair<>("", System.currentTimeMillis()));
        }
        Logger2.info(logTag, resumedPrefix + activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {

        if (recentEvents.size() < 10) {
            recentEvents.add(new Pair<>("", System.currentTimeMillis()));
        }
        Logger2.info(logTag, pausedPrefix + activity.getLocalClassName());
    }
    @Override
    public void onActivityStopped(Activity activity) {
        // empty
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
