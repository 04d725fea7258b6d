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
 * Stand-in for the FIDO SDK's task that registers one method (a null method: any authenticator)
 * with the FIDO server (see AppSDKPlus.java). A registration asks for its name; a failure is
 * shown and reported to OperationResultListener.
 */
public class AddFidoRegistrationTask extends BaseTask<ActivityProxy> {
    private final SessionData sessionData;
    private final AppSDKPlus sdk;
    private final IFidoRegistrationLiveData liveData;
    private final FidoMethod method;
    private final HashMap<String, String> extras;

    public AddFidoRegistrationTask(SessionData sessionData, AppSDKPlus sdk, FidoRegistrationController controller,
                                   IFidoRegistrationLiveData liveData, FidoMethod method, HashMap<String, String> extras,
                                   IFidoRegistrationListener listener) {
        this.sessionData = sessionData;
        this.sdk = sdk;
        this.liveData = liveData;
        this.method = method;
        this.extras = extras;
    }

    @Override
    public void doInBackground(ActivityProxy... args) {
        ActivityProxy proxy = args[0];
        try {
            String regId = sdk.register(proxy, sessionData, method, extras);
            liveData.askCredentialName(regId, method == null ? null : method.mTitle);
        } catch (AppSDKException e) {
            liveData.onOperationCompleted(e.getResultType(), e.getResultType().getRegErrorMessage(proxy.getApplicationContext()));
            OperationResultListener.getInstance(proxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.REG, e, extras);
        } finally {
            proxy.finish();
        }
    }

    @Override
    public void handleException(RuntimeException e, ActivityProxy... args) {
        liveData.onOperationCompleted(ResultType.FAILURE, e.getMessage());
    }
}
