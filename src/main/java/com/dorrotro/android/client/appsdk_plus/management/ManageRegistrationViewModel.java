/*
 * Holds the registration screen's state as three LiveData streams, one each for the registration
 * list, the remove result and the rename result. The background tasks feed them through the
 * IManageRegistrationsLiveData callbacks below. The ViewModel also stores the controller so the
 * screen can get it back from here.
 */
package com.dorrotro.android.client.appsdk_plus.management;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import org.json.JSONArray;

public class ManageRegistrationViewModel extends ViewModel implements IManageRegistrationsLiveData {
    private ManageRegistrationController controller = null;
    final MutableLiveData<ManageRegResultParam> fidoMethods = new MutableLiveData<>();
    final MutableLiveData<Pair<ResultType, String>> removeResult = new MutableLiveData<>();
    final MutableLiveData<Pair<ResultType, String>> renameResult = new MutableLiveData<>();

    /**
     * Carries one list result: the registrations, the outcome type and an optional message, which
     * GetFidoRegistrationTask always sets to null.
     */
    public static class ManageRegResultParam {
        public final JSONArray jsonRegList;
        public final String message;
        public final ResultType resultType;

        public ManageRegResultParam(JSONArray jsonRegList, ResultType resultType, String message) {
            this.jsonRegList = jsonRegList;
            this.resultType = resultType;
            this.message = message;
        }
    }

    public ManageRegistrationController getController() {
        return this.controller;
    }

    public MutableLiveData<ManageRegResultParam> getFidoMethodsLiveData() {
        return this.fidoMethods;
    }

    public MutableLiveData<Pair<ResultType, String>> getRemoveResult() {
        return this.removeResult;
    }

    public MutableLiveData<Pair<ResultType, String>> getRenameResult() {
        return this.renameResult;
    }

    @Override // com.dorrotro.android.client.appsdk_plus.management.IManageRegistrationsLiveData
    public void onRemoveCompleted(ResultType resultType, String message) {
        // postValue accepts calls from any thread, such as the tasks' doInBackground, and delivers
        // on the main thread; values posted in quick succession can be merged so observers see
        // only the latest.
        this.removeResult.postValue(new Pair<>(resultType, message));
    }

    @Override // com.dorrotro.android.client.appsdk_plus.management.IManageRegistrationsLiveData
    public void onRenameCompleted(ResultType resultType, String message) {
        this.renameResult.postValue(new Pair<>(resultType, message));
    }

    public void setController(ManageRegistrationController manageRegistrationController) {
        this.controller = manageRegistrationController;
    }

    @Override // com.dorrotro.android.client.appsdk_plus.management.IManageRegistrationsLiveData
    public void setMethods(JSONArray registrations, ResultType resultType, String message) {
        this.fidoMethods.postValue(new ManageRegResultParam(registrations, resultType, message));
    }
}
