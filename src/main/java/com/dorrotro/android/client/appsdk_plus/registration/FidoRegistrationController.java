/*
 * Starts the registration tasks the fragment asks for and holds the state they share: the SDK
 * instance, the current session data, extras and an optional listener. Each Activity overload
 * wraps the activity in an ActivityProxy and delegates to the matching ActivityProxy overload,
 * which builds a new task and executes it. setApplicationContext has to run before any operation,
 * since it creates the sdk passed to every task. A SessionDataListener registered in the
 * constructor replaces sessionData whenever the shared result listener reports updated session
 * data, so later tasks use the latest one.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public class FidoRegistrationController {

    private final AppSdkPlusConfig config;
    private final HashMap<String, String> extras;
    private IFidoRegistrationListener listener;
    private AppSDKPlus sdk;
    private SessionData sessionData;

    public FidoRegistrationController(final SessionData data,final AppSdkPlusConfig config, final HashMap<String, String> extras) {
        sessionData = data;
        this.config = config;
        this.extras = extras;
        // Registered once per controller, so session updates reach it without going through the
        // fragment.
        OperationResultListener.addInstance (new SessionDataListener());
    }

    // region public methods
    public FidoRegistrationController setApplicationContext(final Context context) {
        // Built from the application context, so the SDK does not keep a reference to an activity.
        sdk = new AppSDKPlus(config, context.getApplicationContext());
        return this;
    }
    @Deprecated
    public FidoRegistrationController setCallerActivity(final Activity activity) {
        setApplicationContext(activity.getApplicationContext());
        return this;
    }


    public void onRegister(final Activity activity, final IFidoRegistrationLiveData liveData, final FidoMethod fidoMethod) {
        onRegister(ActivityProxy.createFromActivity(activity), liveData, fidoMethod);
    }

    public void onDeregister(final Activity activity, final IFidoRegistrationLiveData liveData, final FidoMethod method) {
        onDeregister(ActivityProxy.createFromActivity(activity), liveData, method);
    }


    /**
     * Checks the result before creating a proxy, so ignored results never get one. The proxy
     * overload then checks again.
     */
    public void onOpCompleted(
            final Activity activity,
            final IFidoRegistrationLiveData liveData,
            final OperationResult operationResult) {
        if (operationResult.isSucceeded) {
            if (operationResult.type == OperationResultListener.ListenerOperationType.DELETE_REG ||
                    operationResult.type == OperationResultListener.ListenerOperationType.REG) {
                onOpCompleted(ActivityProxy.createFromActivity(activity), liveData, operationResult);
            }
        }
    }

    public void onRefresh(final Activity activity, final IFidoRegistrationLiveData liveData) {
        onRefresh(ActivityProxy.createFromActivity(activity), liveData);
    }

    public void setCredentialName(Activity activity, IFidoRegistrationLiveData liveData, String regId, String credentialName) {
        setCredentialName(ActivityProxy.createFromActivity(activity), liveData, regId, credentialName);
    }

    public FidoRegistrationController setListener(final IFidoRegistrationListener listener) {
        this.listener = listener;
        return this;
    }

    public void setSessionData(final SessionData data) {
        sessionData = data;
    }

    // endregion

    // region impl
    public void onDeregister(final ActivityProxy activityProxy, final IFidoRegistrationLiveData liveData, final FidoMethod method) {
        // Deregistration receives this controller and the current listener along with the extras.
        new DeleteFidoRegistrationTask(sdk, sessionData, method, this, liveData, listener, extras).execute(activityProxy);
    }

    public void onRefresh(final ActivityProxy activityProxy, final IFidoRegistrationLiveData liveData) {
        new FidoRefreshRegistrationsTask(sessionData, sdk, liveData, extras).execute(activityProxy);
    }

    public void onRegister(final ActivityProxy activityProxy, final IFidoRegistrationLiveData liveData, final FidoMethod fidoMethod) {
        new AddFidoRegistrationTask(sessionData, sdk, this, liveData, fidoMethod, extras, listener).execute(activityProxy);
    }

    public void setCredentialName(final ActivityProxy activityProxy, final IFidoRegistrationLiveData liveData, final String regId, final String credentialName) {
        // Passes null in place of the controller's extras, so the rename task runs and reports
        // failures with null extras.
        new SetCredentialNameTask(sdk, sessionData, null, regId, credentialName, liveData).execute(activityProxy);
    }


    /**
     * Only successful DELETE_REG and REG results trigger a refresh. A RENAME_REG result, or any
     * failure, is ignored here.
     */
    public void onOpCompleted(
            final ActivityProxy activityProxy,
            final IFidoRegistrationLiveData liveData,
            final OperationResult operationResult) {
        if (operationResult.isSucceeded) {
            if (operationResult.type == OperationResultListener.ListenerOperationType.DELETE_REG ||
                    operationResult.type == OperationResultListener.ListenerOperationType.REG) {
                onRefresh(activityProxy, liveData);
            }
        }
    }

    // endregion

    public class SessionDataListener implements IOperationResultListener {
        private SessionDataListener() {
        }

        @Override
        public void onComplete(OperationResultListener.ListenerOperationType type, OperationData additional_data,
                final HashMap<String, String> extras) {
        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException additional_data,
                              final HashMap<String, String> extras) {
        }

        @Override
        public void onSessionDataUpdated(final SessionData data) {
            setSessionData(data);
        }
    }

}
