/*
 * Drives the registration screen's list, remove and rename actions: each action builds a
 * background task from the current SDK instance, session data and the caller's liveData, then
 * executes it, and results come back through that liveData. The SDK, config, session data and
 * extras are static, so every instance shares them and the last constructor call wins.
 * setApplicationContext must follow construction, since it builds the AppSDKPlus from the stored
 * config and tasks created earlier get a null SDK.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.RegData;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

import org.json.JSONObject;

public class ManageRegistrationController {
    private static AppSDKPlus appSdkPlus = null;
    private static AppSdkPlusConfig config = null;
    private static SessionData sessionData = null;
    private static HashMap<String, String> extras = null;

    /**
     * Registered with OperationResultListener so that session updates from other operations
     * replace the shared sessionData; completion and failure callbacks are ignored here.
     */
    public class SessionDataListener implements IOperationResultListener {
        private SessionDataListener() {
        }

        @Override // com.dorrotro.android.client.appsdk_plus.IOperationResultListener
        public void onComplete(OperationResultListener.ListenerOperationType listenerOperationType, IOperationResultListener.OperationData operationData, HashMap<String, String> extras) {
        }

        @Override // com.dorrotro.android.client.appsdk_plus.IOperationResultListener
        public void onFailure(OperationResultListener.ListenerOperationType listenerOperationType, RuntimeException runtimeException, HashMap<String, String> extras) {
        }

        @Override // com.dorrotro.android.client.appsdk_plus.IOperationResultListener
        public void onSessionDataUpdated(SessionData sessionData) {
            ManageRegistrationController.this.setSessionData(sessionData);
        }
    }

    public ManageRegistrationController(AppSdkPlusConfig appSdkPlusConfig, SessionData initialSessionData, HashMap<String, String> initialExtras) {
        config = appSdkPlusConfig;
        sessionData = initialSessionData;
        extras = initialExtras;
        // Each constructor call registers another listener, and each of them writes to the same
        // static sessionData.
        OperationResultListener.addInstance(new SessionDataListener());
    }

    public void onOpCompleted(IManageRegistrationsLiveData liveData, OperationResult operationResult) {
        // Failed operations and other operation types leave the list as it is; a successful REG,
        // DELETE_REG or RENAME_REG triggers a fresh fetch so the list shows the change.
        if (operationResult.isSucceeded) {
            OperationResultListener.ListenerOperationType listenerOperationType = operationResult.type;
            if (listenerOperationType == OperationResultListener.ListenerOperationType.REG || listenerOperationType == OperationResultListener.ListenerOperationType.DELETE_REG || listenerOperationType == OperationResultListener.ListenerOperationType.RENAME_REG) {
                onRefresh(liveData);
            }
        }
    }

    public void onRefresh(IManageRegistrationsLiveData liveData) {
        // The task captures sessionData and extras now, so a session update arriving after this
        // call does not affect the refresh already created.
        GetFidoRegistrationTask getFidoRegistrationTask = new GetFidoRegistrationTask(appSdkPlus, sessionData, extras, liveData);
        getFidoRegistrationTask.execute();
    }

    public void onRemove(Activity activity, JSONObject registration, IManageRegistrationsLiveData liveData) {
        onRemove(ActivityProxy.createFromActivity(activity), registration, liveData);
    }

    public void onRemoveAll(Activity activity, IManageRegistrationsLiveData liveData) {
        onRemoveAll(ActivityProxy.createFromActivity(activity), liveData);
    }

    public void onRename(Activity activity, JSONObject registration, RegData regData, IManageRegistrationsLiveData liveData) {
        onRename(ActivityProxy.createFromActivity(activity), registration, regData, liveData);
    }

    public ManageRegistrationController setApplicationContext(Context context) {
        // Uses the application context of whatever context is given; because the field is static,
        // rebuilding replaces the SDK for every controller instance.
        appSdkPlus = new AppSDKPlus(config, context.getApplicationContext());
        return this;
    }

    @Deprecated
    public ManageRegistrationController setCallerActivity(Activity activity) {
        return setApplicationContext(activity.getApplicationContext());
    }

    public void setSessionData(SessionData newSessionData) {
        sessionData = newSessionData;
    }

    public void onRemove(ActivityProxy activityProxy, JSONObject registration, IManageRegistrationsLiveData liveData) {
        // Passing the registration as the request makes the task delete only the entry named by
        // its "handle" value; without that key the task deletes everything.
        DeleteManageRegistrationTask deleteManageRegistrationTask = new DeleteManageRegistrationTask(appSdkPlus, sessionData, registration, liveData);
        deleteManageRegistrationTask.execute(activityProxy);
    }

    public void onRemoveAll(ActivityProxy activityProxy, IManageRegistrationsLiveData liveData) {
        // A null request sends the task down its all-registrations path, which tries each protocol
        // in turn.
        DeleteManageRegistrationTask deleteManageRegistrationTask = new DeleteManageRegistrationTask(appSdkPlus, sessionData, null, liveData);
        deleteManageRegistrationTask.execute(activityProxy);
    }

    public void onRename(ActivityProxy activityProxy, JSONObject registration, RegData regData, IManageRegistrationsLiveData liveData) {
        // Rename always passes null extras, unlike refresh, which uses the extras given to the
        // constructor.
        FidoRenameRegistrationTask fidoRenameRegistrationTask = new FidoRenameRegistrationTask(appSdkPlus, sessionData, null, registration, regData, liveData);
        fidoRenameRegistrationTask.execute(activityProxy);
    }
}
