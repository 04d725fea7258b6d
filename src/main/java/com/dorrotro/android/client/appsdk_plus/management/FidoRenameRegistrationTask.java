/*
 * Renames one registration in the background by handing the request's "handle" value and the new
 * RegData to the given SDK instance, then posts the outcome to IManageRegistrationsLiveData.
 * Failures are also sent to the global OperationResultListener as RENAME_REG. The activity proxy
 * is finished whatever the outcome.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.R;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FidoRenameRegistrationTask extends BaseTask<ActivityProxy> {
    private final AppSDKPlus appSdkPlus;
    private final SessionData sessionData;
    private final HashMap<String, String> extras;
    private final JSONObject request;
    private final RegData regData;
    private final IManageRegistrationsLiveData liveData;

    public FidoRenameRegistrationTask(AppSDKPlus appSDKPlus, SessionData sessionData, HashMap<String, String> extras, JSONObject request, RegData regData, IManageRegistrationsLiveData liveData) {
        this.appSdkPlus = appSDKPlus;
        this.sessionData = sessionData;
        this.extras = extras;
        this.request = request;
        this.regData = regData;
        this.liveData = liveData;
    }

    @Override // com.dorrotro.android.client.utils.BaseTask
    public void doInBackground(ActivityProxy... activityProxies) {
        ActivityProxy activityProxy = activityProxies[0];
        try {
            // request must be non-null, and a missing "handle" key makes getString throw
            // JSONException before the SDK is called.
            this.appSdkPlus.updateRegistration(activityProxy, this.sessionData, this.request.getString("handle"), this.regData, this.extras);
            this.liveData.onRenameCompleted(ResultType.SUCCESS, null);
        } catch (JSONException e) {
            // A bad request becomes a generic FAILURE, with the default error text looked up
            // through UiConfig at global level under "error_default".
            ResultType resultType = ResultType.FAILURE;
            this.liveData.onRenameCompleted(resultType, UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL, "error_default", R.string.nnl_result_default));
            OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(resultType), this.extras);
        } catch (AppSDKException e) {
            this.liveData.onRenameCompleted(e.getResultType(), e.getResultType().getErrorMessage(activityProxy.getApplicationContext()));
            // The listener gets a new FAILURE exception rather than e, so the SDK's specific
            // result type and cause reach only liveData.
            OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(ResultType.FAILURE), this.extras);
        } finally {
            // Finishing in finally closes the proxy after both success and failure, always after
            // the result has been posted.
            activityProxy.finish();
        }
    }

    @Override // com.dorrotro.android.client.utils.BaseTask
    public void handleException(RuntimeException runtimeException, ActivityProxy... activityProxies) {
        ActivityProxy activityProxy = activityProxies[0];
        ResultType resultType = ResultType.FAILURE;
        this.liveData.onRenameCompleted(resultType, UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL, "error_default", R.string.nnl_result_default));
        OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(resultType), this.extras);
    }
}
