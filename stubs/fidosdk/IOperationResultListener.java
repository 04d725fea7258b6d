package com.dorrotro.android.client.appsdk_plus;

import java.util.HashMap;

/**
 * Stand-in for the FIDO SDK's operation listener (see OperationResultListener.java): told when a
 * registration operation completes or fails, and when the session data changes.
 */
public interface IOperationResultListener {
    /** What a completed operation hands on beside its type; nothing here. */
    class OperationData {
    }

    void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> extras);

    void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException exception, HashMap<String, String> extras);

    void onSessionDataUpdated(SessionData sessionData);
}
