/*
 * Fetches the session's registrations with the stored extras and publishes them to
 * IManageRegistrationsLiveData, needing no activity and always posting a null message.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Background task that fetches the registration list and posts it with SUCCESS, or an empty list
 * with the SDK's result type when the fetch fails.
 */
public class GetFidoRegistrationTask extends BaseTask<Void> {
    private final AppSDKPlus appSdkPlus;
    private final SessionData sessionData;
    private final HashMap<String, String> extras;
    private final IManageRegistrationsLiveData liveData;

    public GetFidoRegistrationTask(AppSDKPlus appSDKPlus, SessionData sessionData, HashMap<String, String> extras, IManageRegistrationsLiveData liveData) {
        this.appSdkPlus = appSDKPlus;
        this.sessionData = sessionData;
        this.extras = extras;
        this.liveData = liveData;
    }

    @Override // com.dorrotro.android.client.utils.BaseTask
    public void doInBackground(Void... params) {
        try {
            JSONArray registrations = this.appSdkPlus.getRegistrations(this.sessionData, this.extras);
            this.liveData.setMethods(registrations, ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            Logger.e("GetFidoRegistrationTask", "Problem getting registration list", e);
            // An empty array, not null, is posted, so jsonRegList is never null after a failed
            // fetch; only the result type marks the failure.
            this.liveData.setMethods(new JSONArray(), e.getResultType(), null);
        }
    }

    @Override // com.dorrotro.android.client.utils.BaseTask
    public void handleException(RuntimeException runtimeException, Void... params) {
        Logger.e("GetFidoRegistrationTask", "Problem getting registration list", runtimeException);
    }
}
