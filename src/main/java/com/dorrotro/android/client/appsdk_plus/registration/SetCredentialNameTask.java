/*
 * Renames a registration in a background task by sending the SDK a RegData that carries only the
 * new authenticator name. On AppSDKException it posts the error's message to the live data and
 * reports a RENAME_REG failure to the shared result listener. Other runtime exceptions reach
 * handleException, which does the same with a default error text. This class posts nothing itself
 * on success.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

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

public class SetCredentialNameTask extends BaseTask<ActivityProxy> {
    private final AppSDKPlus sdk;
    private final SessionData sessionData;
    private final HashMap<String, String> extras;
    private final String regId;
    private final String credentialName;
    private final IFidoRegistrationLiveData liveData;

    public SetCredentialNameTask(final AppSDKPlus sdk, final SessionData sessionData, final HashMap<String, String> extras, final String regId,
            final String credentialName,
            final IFidoRegistrationLiveData liveData) {
        super();
        this.sdk = sdk;
        this.sessionData = sessionData;
        this.extras = extras;
        this.regId = regId;
        this.credentialName = credentialName;
        this.liveData = liveData;
    }

    @Override
    public void doInBackground(final ActivityProxy... args) {
        // Only the first argument is used; the controller executes the task with a single proxy.
        final ActivityProxy activityProxy = args[0];
        try {
            RegData regData = new RegData();
            // Only the name is set; the other RegData fields keep their defaults.
            regData.authenticatorName = credentialName;
            sdk.updateRegistration(activityProxy, sessionData, regId, regData, this.extras);
        } catch (AppSDKException ex) {
            liveData.onOperationCompleted(ex.getResultType(), ex.getResultType().getErrorMessage(activityProxy.getApplicationContext()));
            // Reports a new generic FAILURE exception rather than ex, so listeners see FAILURE and
            // not the specific result type.
            OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(ResultType.FAILURE), extras);
        } finally {
            // Runs after success, after an AppSDKException, and also before any runtime exception
            // leaves this method.
            activityProxy.finish();
        }
    }

    @Override
    public void handleException(RuntimeException ex, ActivityProxy... args) {
        final ActivityProxy activityProxy = args[0];
        // The text comes from the UI config entry "error_default" at GLOBAL_LEVEL, falling back to
        // the given string resource.
        liveData.onOperationCompleted(ResultType.FAILURE,
                UiConfig.getText(activityProxy.getApplicationContext(), UIConfigTags.GLOBAL_LEVEL, "error_default",
                        R.string.nnl_result_default));
        OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.RENAME_REG, new AppSDKException(ResultType.FAILURE), extras);
    }
}
