/*
 * Keeps named metrics in a private SharedPreferences file, each stored as a MetricSet serialized
 * with Gson, and builds a report of their bucket values. The single instance holds per-thread
 * timer start times, a cache of loaded MetricSets, and a config read lazily from AppSDKConfig.
 * updateMetric and getReport call loadConfig first, so prefs and config exist before getMetricSet
 * or saveMetric use them. updateMetricTime links the parts: endTimer returns the milliseconds
 * elapsed since startTimer on the same thread, and that value becomes a sample that is added to
 * the metric and saved.
 */
package com.dorrotro.android.client.metrics;

import app.camera.LayoutUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Semaphore;

/**
 * Metrics calculator used in the AppSDK
 */
public class Tabulator {
    public static final String TAG = Tabulator.class.getSimpleName();
    public static final String PREF_NAME = "MetricData";
    public static final String KEY_UNIT = "unit";
    private static Tabulator instance;
    /**
     * Null until loadConfig runs; getMetricSet and saveMetric assume it has been set.
     */
    private SharedPreferences prefs;

    // startTimes only store events that start and end in the same thread.
    private final TreeMap startTimes = new TreeMap();
    /**
     * Guards startTimes, a TreeMap with no synchronization of its own; the timer methods are not
     * synchronized on the instance, so this semaphore is their only guard.
     */
    private final Semaphore timerLock = new Semaphore(1);
    private Config config;
    /**
     * Cache of metrics already read from prefs; getReport reads prefs directly and neither uses
     * nor fills this cache.
     */
    private final HashMap<String, MetricSet> metricSets = new HashMap<>();

    private Tabulator() {
    }

    private void loadConfig(Context context) {
        // Runs once per instance; later calls, with any context, reuse the first prefs and config.
        if (this.config == null) {
            prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            JsonElement jsonElement = AppSDKConfig.getInstance(context).get(AppSDKConfig.Key.metricConfig);
            Gson gson = new Gson();
            this.config = gson.fromJson(jsonElement, Config.class);

            // A missing metricConfig makes Gson return null, which falls back to DAY buckets
            // through Config(0).
            if (config == null) {
                config = new Config(0);
            }
        }
    }

    /**
     * Tabulator is singleton
     *
     * @return The instance of the object
     */
    public synchronized static Tabulator getInstance() {

        if (instance == null) {
            instance = new Tabulator();
        }
        return instance;
    }

    /**
     * End timer
     *
     * @param key The group name for the metric of this event
     * @return The time in milliseconds for the start/endtime delta
     */
    public long endTimer(String key) {
        long stopTime = -1; // default value if the tag was not found
        long startTime;

        // The thread id is appended to the key: for example, key login on thread 12 gives login12.
        // Timers on different threads therefore do not collide, and a timer must end on the thread
        // that started it.
        String timerKey = LayoutUtils.initStringBuilder(key).append(Thread.currentThread().getId()).toString();

        try {
            timerLock.acquire();
        } catch (InterruptedException e) {
            Logger.w(TAG, "Failed to acquire the semaphore");
            // -1 means no measurement, the same value returned for a timer that was never started.
            return stopTime;
        }
        try {
            if (startTimes.containsKey(timerKey)) {
                // Removing the entry lets the same key be timed again after it ends.
                startTime = (long) startTimes.remove(timerKey);
                stopTime = System.currentTimeMillis() - startTime;
            }
        } finally {
            timerLock.release();
        }

        if (stopTime != -1) {
            Logger.i(TAG, String.format(Locale.getDefault(),"%s: %dms", key, stopTime));
        }
        return stopTime;
    }

    /**
     * Get a JSON report for all of the metrics
     *
     * @return JSON report containing ALL metrics
     */
    public synchronized JsonObject getReport(Context context) {
        loadConfig(context);

        JsonObject result = new JsonObject();
        result.addProperty(KEY_UNIT, config.unit.label);
        // Each stored preference is cast to a JSON string; entries that parse to null are skipped.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Gson gson = new Gson();
            String jsonStr = (String) entry.getValue();
            MetricSet metricSet = gson.fromJson(jsonStr, MetricSet.class);
            if (metricSet == null) {
                continue;
            }
            // Buckets are rolled to the current period before reporting, and written back only
            // when they changed.
            if (metricSet.advanceBuckets(config.unit)) {
                this.saveMetric(entry.getKey(), metricSet);
            }
            // Values are written as a string such as [3, 0, 1], not as a JSON array.
            result.addProperty(entry.getKey(), Arrays.toString(metricSet.getValues()));
        }
        return result;
    }

    /**
     * Start the timer for a transaction
     *
     * @param key The group name for the metric of this event
     */
    public void startTimer(String key) {
        boolean hasTimer;

        String timerKey = LayoutUtils.initStringBuilder(key).append(Thread.currentThread().getId()).toString();

        try {
            timerLock.acquire();
        } catch (InterruptedException e) {
            Logger.w(TAG, "Failed to acquire the semaphore");
            return;
        }
        try {
            hasTimer = startTimes.containsKey(timerKey);
            // A second start on the same key and thread keeps the first start time, so a nested or
            // repeated start does not reset the timer.
            if (!hasTimer) {
                startTimes.put(timerKey, System.currentTimeMillis());
            }
        } finally {
            timerLock.release();
        }
        Logger.i(TAG, String.format(Locale.getDefault(), "%s: %s", key, (hasTimer ? "skipped (recursion?)" : "...")));
    }

    /**
     * Adding a sample switches the metric to averaged values, and the result is saved at once.
     */
    public synchronized void updateMetric(Context context, String key, long value) {
        loadConfig(context);

        MetricSet metric = getMetricSet(key);
        metric.addSample(value);
        saveMetric(key, metric);
    }

    public void updateMetricTime(Context context, String key) {
        long duration = endTimer(key);
        // Only a timer that was actually running produces a sample.
        if(duration != -1) {
            updateMetric(context, key, duration);
        }
    }

    /**
     * Increment the count of the metric
     *
     * @param context Application's context for the config file
     * @param key The key/Name of the metric
     */
    public synchronized void updateMetric(Context context, String key) {
        loadConfig(context);

        MetricSet metric = getMetricSet(key);
        metric.incrementCount();
        this.saveMetric(key, metric);
    }

    /**
     * Takes the metric from the cache, otherwise from prefs, where an empty or missing string
     * yields a fresh MetricSet; it then rolls the buckets to the current period and saves them if
     * they changed.
     */
    private MetricSet getMetricSet(String key) {
        MetricSet metricSet;
        if (this.metricSets.containsKey(key)) {
            metricSet = this.metricSets.get(key);
        } else {
            String jsonStr = prefs.getString(key, "");
            Gson gson = new Gson();
            metricSet = gson.fromJson(jsonStr, MetricSet.class);
            if (metricSet == null) {
                metricSet = new MetricSet();
            }
            this.metricSets.put(key, metricSet);
        }

        if (metricSet.advanceBuckets(this.config.unit)) {
            this.saveMetric(key, metricSet);
        }

        return metricSet;
    }

    private void saveMetric(String key, MetricSet metricSet) {
        // apply writes asynchronously, so a failed write is not reported here.
        this.prefs.edit().putString(key, metricSet.toString()).apply();
    }

    /**
     * Gson builds Config through the private no-arg constructor, so unit defaults to DAY unless
     * metricConfig supplies it; Config(int) ignores its argument.
     */
    public static class Config {
        final MetricSet.TimeUnit unit;

        public Config(int i) {
            this();
        }

        private Config() {
            unit = MetricSet.TimeUnit.DAY;
        }
    }

}
