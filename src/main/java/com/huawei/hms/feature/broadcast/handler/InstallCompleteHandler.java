/*
 * Builds an InstallState from the install-complete broadcast. A non-zero or missing "int.result"
 * gives status 6, with the package manager code as error_code when the market bundle is present. A
 * result of zero gives status 5 with module names and module files. The result is wrapped under
 * "state" for InstallState.makeSessionState.
 */
package com.huawei.hms.feature.broadcast.handler;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.feature.broadcast.IHWMarketBroadcastHandler;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Handle the broadcast of which the status is installcomplete.
 *
 */
public class InstallCompleteHandler implements IHWMarketBroadcastHandler {
    private static final String TAG = "d";

    @Override
    public InstallState makeSessionState(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id", safeIntent.getIntExtra("int.sessionId", -1));
        int result = safeIntent.getIntExtra("int.result", -1);
        Logger.i(TAG, "InstallComplete result: " + result);
        // It is read once before branching because both outcomes use it, and it may be null.
        Bundle bundleExtra = safeIntent.getBundleExtra("Bundle.state");
        if (0 != result) {
            state.putInt("status", 6);
            if (null != bundleExtra) {
                SafeBundle bundle = new SafeBundle(bundleExtra);
                int status = bundle.getInt("int.status");
                int packageManagerStatus = bundle.getInt("int.installStatus", 0);
                Logger.i(TAG,
                        "Install Failed: market status:" + status + " packageManager install status:" + packageManagerStatus
                                + "-default value is 0");
                // The code is stored even when it is the default 0, unlike InstallStateParser,
                // which skips a zero code.
                state.putInt("error_code", packageManagerStatus);
            }
        } else {
            state.putInt("status", 5);
            if (null != bundleExtra) {
                SafeBundle bundle = new SafeBundle(bundleExtra);
                state.putStringArrayList("module_names",
                        bundle.getStringArrayList("ArrayList<String>.features"));
                // Module files are copied under the same key the market uses; languages are not
                // carried on this path.
                state.putStringArrayList("module_files",
                        bundle.getStringArrayList("module_files"));
            }
        }
        Bundle sessionBundle = new Bundle();
        sessionBundle.putParcelable("state", state);
        return InstallState.makeSessionState(sessionBundle);
    }
}
