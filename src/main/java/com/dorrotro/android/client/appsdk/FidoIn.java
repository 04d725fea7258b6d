package com.dorrotro.android.client.appsdk;

import android.app.Activity;

import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.extension.IExtensionList;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.Map;

/**
 * This class is used to hold process call's input parameters
 */
public class FidoIn {

    @Expose
    public String fidoRequest;

    @Expose
    public String origin;

    @Expose
    public Map<String, String> channelBindings;

    @Expose
    public String serverURL;

    @Expose
    public String uafIntent;

    /**
     * Optional: Default is null
     */
    public IExtensionList extensions;

    /**
     * Optional: Default is false
     */
    public boolean remote;

    public String userName;

    public String userDisplayName;

    @Expose
    public String requestParams;

    /**
     * Optional: Default is FALSE
     */
    @Expose
    public boolean checkPolicyOnly = false;

    @Expose
    public boolean deferredCommit = false;

    /**
     * Track if a registration was performed using this device
     */
    public boolean regUsedOnThisDevice = true;

    /**
     * Optional: Default is FALSE
     */
    public boolean sharedPasskeyEnabled = false;

    private Activity callerActivity;

    private ActivityProxy callerActivityProxy;
    private boolean activityFinished = true;

    /**
     * Finishes the activity proxy created by {@link #getCallerActivityProxy()}.
     */
    public void finishActivity() {
        if (activityFinished) return;
        callerActivityProxy.finish();
        callerActivityProxy = null;
        activityFinished = true;
    }

    public ActivityProxy getCallerActivityProxy() {
        if (callerActivityProxy == null) {
            activityFinished = false;
            callerActivityProxy = ActivityProxy.createFromActivity(this.callerActivity);
        }
        return callerActivityProxy;
    }

    /**
     * @deprecated Use {@link #setCallerActivityProxy(ActivityProxy)}
     */
    @Deprecated
    public FidoIn setCallerActivity(Activity callerActivity) {
        this.callerActivity = callerActivity;
        return this;
    }

    public FidoIn setCallerActivityProxy(ActivityProxy activityProxy) {
        this.callerActivityProxy = activityProxy;
        return this;
    }
}
