/*
 * Loads the pending authentications and reports them to an IPendingAuthsLiveData target. It builds
 * an AppSDKPlus from the config and the first context given to execute, and fetches with the
 * session and params. It reports SUCCESS with the returned list and no message. If a
 * RuntimeException occurs, handleException reports FAILURE with an empty list and the exception's
 * message.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.content.Context;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RefreshPendingAuthsTask extends BaseTask<Context> {
    private final IPendingAuthsLiveData liveData;
    private final AppSdkPlusConfig config;
    private final SessionData session;
    private final HashMap<String,String> params;
    public RefreshPendingAuthsTask(IPendingAuthsLiveData liveData, AppSdkPlusConfig config,
                                   SessionData session, HashMap<String,String> params) {
        this.liveData = liveData;
        this.config = config;
        this.session = session;
        this.params = params;
    }

    @Override
    public void doInBackground(Context... contexts) {
        // Only contexts[0] is read, so execute must receive at least one context.
        final AppSDKPlus appSDKPlus = new AppSDKPlus(config, contexts[0]);
        List<PendingAuth> items = appSDKPlus.getPendingAuths(session, params);
        liveData.setPendingAuths(items, ResultType.SUCCESS, null);
    }

    @Override
    public void handleException(RuntimeException exception, Context... contexts) {
        // The list is empty rather than null, and the exception's message, which may be null,
        // becomes the toast text.
        liveData.setPendingAuths(new ArrayList<>(), ResultType.FAILURE, exception.getMessage());
    }
}
