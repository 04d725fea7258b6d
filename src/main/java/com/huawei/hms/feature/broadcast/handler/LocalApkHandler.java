/*
 * Builds an InstallState for a broadcast asking the user to confirm a local APK install. It sets
 * status 10 and passes the market's "PendingIntent.resolution" on as "user_confirmation_intent",
 * wrapped under "state". No result code is checked, so each such broadcast yields this state.
 */
package com.huawei.hms.feature.broadcast.handler;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.feature.broadcast.IHWMarketBroadcastHandler;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Handle the local apk install broadcast that needs user confirmation.
 *
 */
public class LocalApkHandler implements IHWMarketBroadcastHandler {
    private static final String TAG = "LocalApk-e";

    @Override
    public InstallState makeSessionState(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id", safeIntent.getIntExtra("int.sessionId", -1));
        state.putInt("status", 10);
        state.putParcelable("user_confirmation_intent",
                safeIntent.getParcelableExtra("PendingIntent.resolution"));
        Bundle sessionBundle = new Bundle();
        sessionBundle.putParcelable("state", state);
        return InstallState.makeSessionState(sessionBundle);
    }
}
