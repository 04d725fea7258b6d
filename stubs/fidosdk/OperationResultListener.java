package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the FIDO SDK's operation broadcaster: the one listener that the SDK's tasks report
 * to, handing each report on to every listener added.
 */
public class OperationResultListener implements IOperationResultListener {
    public enum ListenerOperationType {
        REG, DELETE_REG, RENAME_REG
    }

    private static final OperationResultListener INSTANCE = new OperationResultListener();
    private static final List<IOperationResultListener> listeners = new ArrayList<>();

    private OperationResultListener() {
    }

    public static OperationResultListener getInstance(Context context) {
        return INSTANCE;
    }

    public static synchronized void addInstance(IOperationResultListener listener) {
        listeners.add(listener);
    }

    public static synchronized void removeInstance(IOperationResultListener listener) {
        listeners.remove(listener);
    }

    private static synchronized List<IOperationResultListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    @Override
    public void onComplete(ListenerOperationType type, OperationData data, HashMap<String, String> extras) {
        for (IOperationResultListener listener : snapshot()) {
            listener.onComplete(type, data, extras);
        }
    }

    @Override
    public void onFailure(ListenerOperationType type, RuntimeException exception, HashMap<String, String> extras) {
        for (IOperationResultListener listener : snapshot()) {
            listener.onFailure(type, exception, extras);
        }
    }

    @Override
    public void onSessionDataUpdated(SessionData sessionData) {
        for (IOperationResultListener listener : snapshot()) {
            listener.onSessionDataUpdated(sessionData);
        }
    }
}
