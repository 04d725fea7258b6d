/*
 * Holds the registration screen's state as three LiveData streams that the fragment observes, and
 * implements IFidoRegistrationLiveData so tasks can publish into them. Every publish uses
 * postValue, so tasks may call from background threads and delivery happens on the main thread. If
 * several values are posted before delivery, observers get only the last. It also keeps a
 * controller reference, which other code sets and reads.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.util.Pair;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class FidoRegistrationViewModel extends ViewModel implements IFidoRegistrationLiveData {
    /**
     * Holds a pair of a registration id and its current name, consumed by the fragment's rename
     * dialog.
     */
    private final MutableLiveData<Pair<String, String>> askNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<RegResultParam> regResultLiveData = new MutableLiveData<>();
    private final MutableLiveData<Pair<ResultType, String>> operationResultLiveData = new MutableLiveData<>();
    private FidoRegistrationController mController = null;

    public MutableLiveData<RegResultParam> getFidoMethodsLiveData() {
        return regResultLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {
        return operationResultLiveData;
    }

    @Override
    public void askCredentialName(final String regId, final String currentName) {
        askNameLiveData.postValue(new Pair<>(regId, currentName));
    }

    @Override
    public void onOperationCompleted(final ResultType resultType, final String message) {
        operationResultLiveData.postValue(new Pair<>(resultType, message));
    }

    @Override
    public void setMethods(final List<FidoMethod> methods, final ResultType status, final String message) {
        // The fragment reads only fidoMethods, and a null list makes it show the "no methods"
        // text.
        regResultLiveData.postValue(new RegResultParam(methods, status, message));
    }

    /**
     * Bundles the values from one setMethods call; the list is stored as given, not copied.
     */
    public static class RegResultParam {
        final public List<FidoMethod> fidoMethods;
        final public ResultType resultType;
        final public String message;

        public RegResultParam(final List<FidoMethod> fidoMethods, final ResultType resultType, final String message) {
            this.fidoMethods = fidoMethods;
            this.resultType = resultType;
            this.message = message;
        }
    }

    public MutableLiveData<Pair<String, String>> getAskNameData() {
        return askNameLiveData;
    }

    public FidoRegistrationController getController() {
        return mController;
    }

    public void setController(final FidoRegistrationController controller) {
        mController = controller;
    }
}
