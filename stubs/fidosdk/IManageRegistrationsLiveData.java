package com.dorrotro.android.client.appsdk_plus.management;

import com.dorrotro.android.client.appsdk.ResultType;

import org.json.JSONArray;

/**
 * Stand-in for the FIDO SDK's (AppSDK Plus) sink of the registration-management tasks' results,
 * which ManageRegistrationViewModel implements: the list, and the outcome of a remove or rename.
 */
public interface IManageRegistrationsLiveData {
    void setMethods(JSONArray jSONArray, ResultType resultType, String str);

    void onRemoveCompleted(ResultType resultType, String str);

    void onRenameCompleted(ResultType resultType, String str);
}
