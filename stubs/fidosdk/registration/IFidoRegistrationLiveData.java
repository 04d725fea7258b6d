package com.dorrotro.android.client.appsdk_plus.registration;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Stand-in for the FIDO SDK's sink of the registration tasks' results, which
 * FidoRegistrationViewModel implements: the methods, an operation's outcome and a request to name
 * a new registration.
 */
public interface IFidoRegistrationLiveData {
    void askCredentialName(String regId, String currentName);

    void onOperationCompleted(ResultType resultType, String message);

    void setMethods(List<FidoMethod> methods, ResultType status, String message);
}
