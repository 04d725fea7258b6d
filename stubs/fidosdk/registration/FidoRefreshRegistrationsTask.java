package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;

import java.util.HashMap;

/**
 * Stand-in for the FIDO SDK's task that lists the registration methods (see AppSDKPlus.java):
 * the device's authenticators, each with whether it can still be registered; the proxy is
 * finished on every path, as the SDK's other tasks do.
 */
public class FidoRefreshRegistrationsTask extends BaseTask<ActivityProxy> {
    private final SessionData sessionData;
    private final AppSDKPlus sdk;
    private final IFidoRegistrationLiveData liveData;
    private final HashMap<String, String> extras;

    public FidoRefreshRegistrationsTask(SessionData sessionData, AppSDKPlus sdk, IFidoRegistrationLiveData liveData, HashMap<String, String> extras) {
        this.sessionData = sessionData;
        this.sdk = sdk;
        this.liveData = liveData;
        this.extras = extras;
    }

    @Override
    public void doInBackground(ActivityProxy... args) {
        try {
            liveData.setMethods(sdk.getFidoMethods(args[0], sessionData, extras), ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            liveData.setMethods(null, e.getResultType(), e.getResultType().getErrorMessage(args[0].getApplicationContext()));
        } finally {
            args[0].finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... args) {
        liveData.setMethods(null, ResultType.FAILURE, e.getMessage());
    }
}
