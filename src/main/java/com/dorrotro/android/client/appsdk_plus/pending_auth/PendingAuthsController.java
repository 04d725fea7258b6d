/*
 * Runs approve, reject and refresh for pending authentications. Approve and reject pass an entry's
 * rawData to the OobReceiver singleton. When it completes, they start a refresh and then report
 * the outcome to the IPendingAuthsLiveData target. Refresh starts a new RefreshPendingAuthsTask
 * with the stored config, session and params. The extra params are sent with every call, and
 * reject adds a cancel flag only to its own copy.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.oobsdk.OobReceiver;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public class PendingAuthsController {
    private final HashMap<String,String> params;
    private final AppSdkPlusConfig config;
    private final SessionData session;
    public PendingAuthsController(AppSdkPlusConfig configuration, SessionData sessionData,
                                  HashMap<String,String>additionalParams) {
        super();
        config = configuration;
        session = sessionData;
        // The caller's map is copied, so later changes to it do not reach this controller. A null
        // map leaves the params empty.
        params = new HashMap<>();
        if (null!=additionalParams)
        {
            params.putAll(additionalParams);
        }
    }

    public void onApprovePendingAuth(Activity activity, IPendingAuthsLiveData vm,
                                     String rawData) {
        final OobReceiver receiver = OobReceiver.instance();
        receiver.processMessage(ActivityProxy.createFromActivity(activity), rawData,
                                new OobReceiver.ICompletionListener() {
                                    @Override
                                    public void onComplete(ActivityProxy proxy,
                                                           ResultType resultType, String message,
                                                           AppSDK2.Operation operation) {
                                        // The list is refreshed whatever the outcome, so an
                                        // approved entry drops out of the list or a failed one
                                        // stays. On SUCCESS the message is null, which the
                                        // fragment takes as "show no toast". Any other result
                                        // carries that result type's text.
                                        onRefresh(activity, vm);
                                        if (resultType.equals(ResultType.SUCCESS) )
                                            vm.onApproveCompleted(resultType, null);
                                        else
                                            vm.onApproveCompleted(resultType, resultType.getMessage(activity.getApplicationContext()));

                                    }
                                }, params);
    }

    public void onRefresh(Context context, IPendingAuthsLiveData vm) {
        // Each refresh creates a new task, which holds this controller's params map itself rather
        // than a copy.
        new RefreshPendingAuthsTask(vm, config, session, params).execute(context);
    }

    public void onRejectPendingAuth(Activity activity, IPendingAuthsLiveData vm,
                                    String rawData) {
        // The cancel flag goes with this rejection only, in a copy of the shared params, so later
        // approvals and refreshes of this controller are not rejections.
        final HashMap<String,String> rejectParams = new HashMap<>(params);
        rejectParams.put("cancelPendingAuth", "true");
        final OobReceiver receiver = OobReceiver.instance();
        receiver.processMessage(ActivityProxy.createFromActivity(activity), rawData,
                                new OobReceiver.ICompletionListener() {
                                    @Override
                                    public void onComplete(ActivityProxy proxy,
                                                           ResultType resultType, String message,
                                                           AppSDK2.Operation operation) {
                                        // Rejection refreshes the list in the same way as
                                        // approval.
                                        onRefresh(activity, vm);
                                        // For a rejection, CANCELED is the expected outcome and
                                        // reports no message. Any other result, SUCCESS included,
                                        // reports a message.
                                        if (resultType.equals(ResultType.CANCELED) )
                                            vm.onRejectCompleted(resultType, null);
                                        else
                                            vm.onRejectCompleted(resultType, resultType.getMessage(activity.getApplicationContext()));

                                    }
                                }, rejectParams);
    }
}
