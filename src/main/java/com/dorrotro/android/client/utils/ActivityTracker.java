/*
 * Keeps a static map from integer activity ids to the current Activity instance, so that work
 * aimed at an Activity can outlive one instance of it. A caller takes an id from
 * generateActivityId, reports each new instance with onCreateActivity and each destruction with
 * onDestroyActivity. updateActivity runs an ActivityUpdater at once when an instance is attached,
 * or queues it until the next onCreateActivity for that id replays and clears the queue. An id
 * whose Activity is destroyed while finishing is dropped, and later updates for it are only
 * logged.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import java.util.ArrayList;

public class ActivityTracker {

    private static final String logTag = ActivityData.class.getSimpleName();

    public static class ActivityData {

        private final ArrayList updaters = new ArrayList();
        private Activity activity;

        public ActivityData(Activity activity) {
            this.activity = activity;
        }

        public static Activity getActivity(ActivityData data) {
            return data.activity;
        }

        public static ArrayList getUpdaters(ActivityData data) {
            return data.updaters;
        }

        public static void setActivity(ActivityData data, Activity activity) {
            data.activity = activity;
        }
    }

    public interface ActivityUpdater {
        void update(Activity activity);
    }

    /**
     * Sets the stored result code and data on the Activity and finishes it; sent through
     * updateActivity, this reaches an Activity even while it is between destruction and
     * re-creation.
     */
    public static class SetResultUpdater implements ActivityUpdater {

        private final int resultCode;
        private final Intent resultData;

        public SetResultUpdater(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void update(Activity activity) {
            activity.setResult(this.resultCode, this.resultData);
            activity.finish();
        }
    }

    private static ActivityTracker instance;

    private final static SparseArray<ActivityData> activities = new SparseArray<ActivityData>();
    /**
     * Ids count up from 1 on the single tracker instance, while the activities map is static and
     * shared.
     */
    private int nextActivityId = 1;

    /**
     * Creates the tracker on first call and returns that same instance on later calls.
     */
    public static ActivityTracker getActivityTracker() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public int generateActivityId() {
        return nextActivityId++;
    }

    /**
     * A first call for an id registers the instance with an empty queue. A later call, after
     * re-creation, attaches the new instance, runs every queued updater on it in the order queued,
     * then empties the queue so each updater runs once.
     */
    public void onCreateActivity(int activityId, Activity activity) {
        ActivityData data = activities.get(activityId);
        if (data == null) {
            activities.put(activityId,  new ActivityData(activity));
        } else {
            ActivityData.setActivity(data, activity);
            for (ActivityUpdater updater : (ArrayList<ActivityUpdater>) ActivityData.getUpdaters(data)) {
                updater.update(activity);
            }
            ActivityData.getUpdaters(data).clear();
        }
    }

    /**
     * A finishing Activity's id is forgotten for good. Otherwise, as during a configuration
     * change, only the reference is cleared, so the entry and any updaters queued meanwhile wait
     * for the next onCreateActivity. A missing entry or an already cleared reference is logged as
     * a repeated call.
     */
    public void onDestroyActivity(int activityId) {
        ActivityData data = activities.get(activityId);
        Activity activity;
        if (data == null || (activity = ActivityData.getActivity(data)) == null) {
            Logger.e(logTag,"onDestroyActivity called multiple times");
        } else {
            if (activity.isFinishing()) {
                activities.remove(activityId);
            } else {
                ActivityData.setActivity(data, null);
            }
        }
    }

    /**
     * With no entry the update is dropped with a warning; with an entry but no attached instance
     * it is queued; otherwise it runs now on the caller's thread.
     */
    public void updateActivity(int activityId, ActivityUpdater updater) {
        ActivityData data = activities.get(activityId);
        if (data == null) {
            Logger.w(logTag,"Not updating activity has been permanently deleted");
        } else {
            Activity activity = ActivityData.getActivity(data);
            if (activity == null) {
                ActivityData.getUpdaters(data).add(updater);
            } else {
                updater.update(activity);
            }
        }
    }
}
