package com.dorrotro.android.client.metrics;

/**
 * Stand-in for the FIDO SDK's metric bucket (see MetricSet.java): the number of samples of one
 * period and, for timed metrics, their total.
 */
public class Metric {
    public long count;
    public long total;
}
