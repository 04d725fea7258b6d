/*
 * Builds an InstallState from the market's download-complete broadcast. The outcome is read from
 * "int.result", where a missing value counts as -1 and so as a failure. A failure yields status 6,
 * while success yields status 3 with module names, languages and one intent per downloaded APK
 * uri. The state bundle is wrapped under "state" and handed to InstallState.makeSessionState.
 */
package com.huawei.hms.feature.broadcast.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.feature.broadcast.IHWMarketBroadcastHandler;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.util.SafeString;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handle the download broadcast of which the status is Complete.
 *
 */
public class DownloadCompleteHandler implements IHWMarketBroadcastHandler {
    private static final String TAG = "b";

    @Override
    public InstallState makeSessionState(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id", safeIntent.getIntExtra("int.sessionId", -1));
        int result = safeIntent.getIntExtra("int.result", -1);
        Logger.i(TAG, "DownloadComplete result: " + result);
        // Any non-zero result, including the -1 default, is a failure. The market bundle is read
        // only to log its status and interrupt reason, and no error_code is set.
        if (0 != result) {
            Bundle bundleExtra = safeIntent.getBundleExtra("Bundle.state");
            if (null != bundleExtra) {
                SafeBundle bundle = new SafeBundle(bundleExtra);
                int status = bundle.getInt("int.status");
                state.putInt("status", 6);
                Logger.i(TAG, "Download staus :" + status + ",interruptReason:" + bundle.getInt(
                        "int.interruptReason"));
            } else {
                state.putInt("status", 6);
            }
        } else {
            state.putInt("status", 3);
            Bundle bundleExtra = safeIntent.getBundleExtra("Bundle.state");
            if (null != bundleExtra) {
                SafeBundle bundle = new SafeBundle(bundleExtra);
                state.putStringArrayList("module_names",
                        bundle.getStringArrayList("ArrayList<String>.features"));
                state.putStringArrayList("languages",
                        bundle.getStringArrayList("ArrayList<String>.languages"));
            }
            List<Uri> uris = safeIntent.getParcelableArrayListExtra("ArrayList<Uri>.apkUris");
            // A null or empty uri list leaves split_file_intents unset rather than storing an
            // empty list.
            if (null != uris && uris.size() > 0) {
                Logger.i(TAG, "get apk uris from market. size is :" + uris.size());
                ArrayList<Intent> splitFileIntents = new ArrayList<Intent>(uris.size());
                // Each uri's split_id keeps the extension. For example, "/x/splits/feature1.apk"
                // gives lastIndexOf 9 and so split_id "feature1.apk". A path without a separator
                // gives -1 + 1 = 0 and keeps the whole path.
                for (int i = 0; i < uris.size(); i++) {
                    // The split id is taken from the file name of the uri.
                    Intent singleUriIntent = new Intent();
                    singleUriIntent.setData(uris.get(i));
                    String path = uris.get(i).getPath();
                    singleUriIntent.putExtra("split_id",
                            SafeString.substring(path, path.lastIndexOf(File.separator) + 1));
                    splitFileIntents.add(singleUriIntent);
                }
                state.putParcelableArrayList("split_file_intents", splitFileIntents);
            }
        }
        // Every handler here passes the state to makeSessionState in this shape, nested under
        // "state" in an outer bundle.
        Bundle sessionBundle = new Bundle();
        sessionBundle.putParcelable("state", state);
        return InstallState.makeSessionState(sessionBundle);
    }
}
