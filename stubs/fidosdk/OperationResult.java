package com.dorrotro.android.client.appsdk_plus;

/**
 * Stand-in for the FIDO SDK's operation result (see OperationResultObserver.java): which operation
 * ended and whether it succeeded.
 */
public class OperationResult {
    public final OperationResultListener.ListenerOperationType type;
    public final boolean isSucceeded;

    public OperationResult(OperationResultListener.ListenerOperationType type, boolean isSucceeded) {
        this.type = type;
        this.isSucceeded = isSucceeded;
    }
}
