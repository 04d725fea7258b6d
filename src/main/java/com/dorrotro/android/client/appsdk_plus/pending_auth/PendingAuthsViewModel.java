/*
 * Holds the three streams the fragment observes: the pending list with its outcome, the approve
 * result and the reject result. The controller and RefreshPendingAuthsTask feed them through the
 * IPendingAuthsLiveData methods. Every write uses postValue, so a caller on any thread can report.
 * Observers get the value on the main thread, and several posts made before dispatch collapse into
 * the last one. The controller slot is a plain stored reference.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class PendingAuthsViewModel extends ViewModel implements IPendingAuthsLiveData {

    /**
     * The list is empty after a failed refresh. It can also be null, because getPendingAuths may
     * return null.
     */
    public static class PendingAuthResult {
        public final String message;
        public final List<PendingAuth> pendingAuths;
        public final ResultType resultType;
        public PendingAuthResult(List<PendingAuth> pendingAuths, ResultType resultType,
                                 String message) {
            this.pendingAuths = pendingAuths;
            this.resultType = resultType;
            this.message = message;
        }
    }

    private PendingAuthsController controller = null;
    private final MutableLiveData<Pair<ResultType, String>> approveCompletedLiveData;
    private final MutableLiveData<Pair<ResultType, String>> rejectCompletedLiveData;
    private final MutableLiveData<PendingAuthResult>  pendingAuthsLiveData;
    public PendingAuthsViewModel() {
        super();
        pendingAuthsLiveData = new MutableLiveData<>();
        approveCompletedLiveData = new MutableLiveData<>();
        rejectCompletedLiveData = new MutableLiveData<>();
    }
    public MutableLiveData<Pair<ResultType, String>> getApproveCompletedLiveData() {
        return approveCompletedLiveData;
    }

    public PendingAuthsController getController() {
        return controller;
    }

    public MutableLiveData<PendingAuthResult> getPendingAuthsLiveData() {
        return pendingAuthsLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getRejectCompletedLiveData() {
        return rejectCompletedLiveData;
    }

    @Override
    public void onApproveCompleted(ResultType resultType, String message) {

        // Each result is wrapped as (type, message). A null message tells the fragment to show
        // nothing.
        approveCompletedLiveData.postValue(new Pair<>(resultType, message));
    }
    @Override
    public void onRejectCompleted(ResultType resultType, String message) {
        rejectCompletedLiveData.postValue(new Pair<>(resultType, message));
    }

    public void setController(PendingAuthsController controller) {
        this.controller = controller;
    }

    @Override
    public void setPendingAuths(List<PendingAuth> pendingAuths, ResultType resultType,
                                String message) {
        // A new result replaces the previous one, and any new observer receives the latest value.
        pendingAuthsLiveData.postValue(new PendingAuthResult(pendingAuths, resultType, message));
    }
}
