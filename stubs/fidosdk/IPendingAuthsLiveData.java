package com.dorrotro.android.client.appsdk_plus.pending_auth;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Stand-in for the FIDO SDK's (AppSDK Plus) sink of the pending-authentication tasks' results,
 * which PendingAuthsViewModel implements: the list, and the outcome of an approval or rejection.
 */
public interface IPendingAuthsLiveData {
    void setPendingAuths(List<PendingAuth> pendingAuths, ResultType resultType, String message);

    void onApproveCompleted(ResultType resultType, String message);

    void onRejectCompleted(ResultType resultType, String message);
}
