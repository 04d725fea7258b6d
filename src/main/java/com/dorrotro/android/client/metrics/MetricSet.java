package com.dorrotro.android.client.metrics;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Metric with time series buckets
 */
public class MetricSet {

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; the L suffix makes the product a long.
     */
    public static final long DAY_IN_MILIS = 24 * 60 * 60 * 1000L;

    /**
     * Index 0 is the current period; the list always holds at least one bucket.
     */
    private final ArrayList<Metric> buckets;
    private boolean averaged;
    private long lastRolloverMillis;

    /**
     * Create a new metric with time series buckets
     */
    public MetricSet() {
        buckets = new ArrayList<>();
        averaged = false;
        lastRolloverMillis = Calendar.getInstance().getTimeInMillis();
        buckets.add(new Metric());
    }

    public final long[] getValues() {
        final int length = this.buckets.size();
        final long[] ret = new long[length];
        for (int i = 0; i < length; i++) {
            if (this.averaged) {
                // When averaged, each value is total / count with integer division, e.g. total 250
                // over count 3 gives 83; an empty bucket gives 0 rather than dividing by zero.
                ret[i] = (this.buckets.get(i).count != 0) ? (this.buckets.get(i).total / this.buckets.get(i).count) : 0;
            } else {
                ret[i] = this.buckets.get(i).count;
            }
        }
        return ret;
    }

    /**
     * Increment the count of samples by 1.
     */
    public final void incrementCount() {
        this.buckets.get(0).count++;
    }

    public JsonElement toJson() {
        Gson gson = new Gson();
        return gson.toJsonTree(this);
    }
    
    @NonNull
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Add a count and total to the metric
     */
    public final void addSample(long value) {
        this.buckets.get(0).count++;
        this.buckets.get(0).total += value;
        // Once any sample is added, getValues reports averages instead of counts for every bucket.
        averaged = true;
    }

    /**
     * Check if buckets need to advance and update buckets accordingly
     *
     * @param unit The time unit for the time series
     * @return true if a bucket was changed
     */
    public final boolean advanceBuckets(TimeUnit unit) {
        long now = System.currentTimeMillis();
        // Steps is the number of whole periods between the last rollover and now; zero means the
        // same period.
        int steps = periodIndex(now, unit) - periodIndex(lastRolloverMillis, unit);
        if (steps == 0) return false;
        // Any forward move of one or more periods drops all history and starts a single fresh
        // bucket.
        if (steps >= 1) {
            buckets.clear();
            buckets.add(new Metric());
        } else {
            // Reached only for negative steps, where the loop body never runs; the buckets are
            // kept as they are.
            for (int i = 0; i < steps; i++) {
                // remove last elem and insert a new to front
                buckets.add(0, new Metric());
                if (buckets.size() > 1) {
                    buckets.remove(buckets.size() - 1);
                }
            }
        }
        // The rollover time is updated even when steps is negative.
        lastRolloverMillis = now;
        return true;
    }

    private int periodIndex(long millis, TimeUnit unit) {
        switch (unit) {
            case MONTH:
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(millis);
                // Counts months since January 1970, e.g. March 2021 gives 51 * 12 + 2 = 614.
                return (now.get(Calendar.YEAR) - 1970) * 12 + now.get(Calendar.MONTH);
            case WEEK:
                // weeks start monday
                return (int) ((millis + (3 * DAY_IN_MILIS)) / (7 * DAY_IN_MILIS));
            case DAY:
                // Day index in UTC since the epoch, not local time.
                return (int) (millis / (DAY_IN_MILIS));
            default:
                // Any other unit gives a fixed index, so buckets never advance.
                return 0;
        }
    }

    public enum TimeUnit {
        DAY("daily"),
        WEEK("weekly"),
        MONTH("monthly");

        final String label;

        TimeUnit(String label) {
            this.label = label;
        }
    }
}
