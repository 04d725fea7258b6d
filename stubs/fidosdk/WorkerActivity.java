package com.dorrotro.android.client.utils;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the FIDO SDK's worker screen: the activity that ActivityProxy starts so that an
 * SDK task on a background thread can run commands in an activity. It holds the proxy and keeps
 * it told of its life cycle.
 */
public class WorkerActivity extends AppCompatActivity {
    private ActivityProxy activityProxy;

    public ActivityProxy getActivityProxy() {
        return activityProxy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityProxy = ActivityProxy.onActivityCreate(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (activityProxy != null) {
            activityProxy.onActivitySaveSate(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (activityProxy != null) {
            activityProxy.onActivityDestroy(this);
        }
        super.onDestroy();
    }
}
