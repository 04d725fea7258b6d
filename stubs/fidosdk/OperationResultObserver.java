package com.dorrotro.android.client.appsdk_plus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * Stand-in for the FIDO SDK's observer that a screen adds to OperationResultListener: each
 * operation's end is posted to its LiveData as an OperationResult.
 */
public class OperationResultObserver implements IOperationResultListener {
    private final MutableLiveData<OperationResult> liveData = new MutableLiveData<>();

    public MutableLiveData<OperationResult> getLiveData() {
        return liveData;
    }

    @Override
    public void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> extras) {
        liveData.postValue(new OperationResult(type, true));
    }

    @Override
    public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException exception, HashMap<String, String> extras) {
        liveData.postValue(new OperationResult(type, false));
    }

    @Override
    public void onSessionDataUpdated(SessionData sessionData) {
    }
}
