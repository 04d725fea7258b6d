package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.BaseTask;

import java.util.HashMap;

/**
 * Stand-in for the FIDO SDK's task that deregisters one method from the FIDO server (see
 * AppSDKPlus.java); a failure is shown and reported to OperationResultListener.
 */
public class DeleteFidoRegistrationTask extends BaseTask<ActivityProxy> {
    private final AppSDKPlus sdk;
    private final SessionData sessionData;
    private final FidoMethod method;
    private final IFidoRegistrationLiveData liveData;
    private final HashMap<String, String> extras;

    public DeleteFidoRegistrationTask(AppSDKPlus sdk, SessionData sessionData, FidoMethod method, FidoRegistrationController controller,
                                      IFidoRegistrationLiveData liveData, IFidoRegistrationListener listener, HashMap<String, String> extras) {
        this.sdk = sdk;
        this.sessionData = sessionData;
        this.method = method;
        this.liveData = liveData;
        this.extras = extras;
    }

    @Override
    public void doInBackground(ActivityProxy... args) {
        ActivityProxy proxy = args[0];
        try {
            sdk.deregister(proxy, sessionData, method, extras);
        } catch (AppSDKException e) {
            liveData.onOperationCompleted(e.getResultType(), e.getResultType().getErrorMessage(proxy.getApplicationContext()));
            OperationResultListener.getInstance(proxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.DELETE_REG, e, extras);
        } finally {
            proxy.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... args) {
        liveData.onOperationCompleted(ResultType.FAILURE, e.getMessage());
    }
}
