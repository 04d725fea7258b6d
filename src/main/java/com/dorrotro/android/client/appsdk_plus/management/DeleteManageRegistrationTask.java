/*
 * Removes registrations in the background and reports the outcome to IManageRegistrationsLiveData
 * and, on failure, to the global OperationResultListener. A request with a "handle" key removes
 * that one registration through the given SDK instance; a null request, or one without that key,
 * removes all registrations by trying UAF and then FIDO2, each through its own SDK instance. SDK
 * failures keep their own result type and message, while JSON failures go through handleException
 * as a generic FAILURE. The activity proxy is finished after every outcome.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.R;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteManageRegistrationTask extends BaseTask<ActivityProxy> {
    private final AppSDKPlus appSdkPlus;
    private final SessionData sessionData;
    /**
     * Always null, so every SDK call and failure notification from this task receives null extras.
     */
    private final HashMap<String, String> extras = null;
    private final IManageRegistrationsLiveData liveData;
    private final JSONObject request;

    public DeleteManageRegistrationTask(AppSDKPlus appSDKPlus, SessionData sessionData, JSONObject request, IManageRegistrationsLiveData liveData) {
        this.appSdkPlus = appSDKPlus;
        this.sessionData = sessionData;
        this.liveData = liveData;
        this.request = request;
    }

    // Succeeds if deleting all registrations works for at least one protocol.
    private void deleteAcrossProtocols(ActivityProxy activityProxy) {
        // Each pass sets protocolType on this new config object rather than on the one held by the
        // given instance, and a separate AppSDKPlus is built from it per protocol.
        AppSdkPlusConfig appSdkPlusConfig = new AppSdkPlusConfig(this.appSdkPlus.getAppSdkPlusConfig());
        boolean deleted = false;
        AppSDKException appSDKException = null;
        // Both protocols are always tried, even after UAF succeeds; if UAF fails and FIDO2
        // succeeds the method returns, and if both fail the FIDO2 exception, stored last, is
        // thrown.
        for (ProtocolType protocolType : new ProtocolType[]{ProtocolType.UAF, ProtocolType.FIDO2}) {
            appSdkPlusConfig.protocolType = protocolType;
            AppSDKPlus appSDKPlus = new AppSDKPlus(appSdkPlusConfig, activityProxy.getApplicationContext());
            try {
                appSDKPlus.deleteAllRegistrations(activityProxy, this.sessionData, this.extras);
                deleted = true;
            } catch (AppSDKException e) {
                appSDKException = e;
            }
        }
        if (deleted) {
            return;
        }
        // Reaching here means every pass threw, so appSDKException is non-null; it is thrown
        // without a throws clause, so AppSDKException is unchecked and lands in doInBackground's
        // catch.
        throw appSDKException;
    }

    @Override // com.dorrotro.android.client.utils.BaseTask
    public void doInBackground(ActivityProxy... activityProxies) {
        ActivityProxy activityProxy = activityProxies[0];
        try {
            if (this.request != null && this.request.has("handle")) {
                String handle = this.request.getString("handle");
                // An empty handle skips the SDK call yet still falls through to the SUCCESS report
                // below.
                if (!handle.isEmpty()) {
                    this.appSdkPlus.deleteRegistration(activityProxy, this.sessionData, handle, this.extras);
                }
            } else {
                deleteAcrossProtocols(activityProxy);
            }
            this.liveData.onRemoveCompleted(ResultType.SUCCESS, null);
        } catch (AppSDKException e) {
            this.liveData.onRemoveCompleted(e.getResultType(), e.getResultType().getErrorMessage(activityProxy.getApplicationContext()));
            OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.DELETE_REG, e, this.extras);
        } catch (JSONException e) {
            // Only reading the handle can throw JSONException here; wrapping it lets
            // handleException report FAILURE with the default text.
            handleException(new RuntimeException(e), activityProxies);
        } finally {
            // Runs on every path, including success, after the result has been posted.
            activityProxy.finish();
        }
    }

    @Override // com.dorrotro.android.client.utils.BaseTask
    public void handleException(RuntimeException runtimeException, ActivityProxy... activityProxies) {
        ActivityProxy activityProxy = activityProxies[0];
        ResultType resultType = ResultType.FAILURE;
        this.liveData.onRemoveCompleted(resultType, UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL, "error_default", R.string.nnl_result_default));
        OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.DELETE_REG, new AppSDKException(resultType, runtimeException), this.extras);
    }
}
