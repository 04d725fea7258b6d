/*
 * Builds an InstallState from a download-progress broadcast. The market bundle under
 * "Bundle.state" supplies the raw status, mapped with stage 1. On success it also supplies byte
 * counts, module names and languages. When a failure arrives without that bundle, the state gets
 * status 6 and error_code -100. The result is wrapped under "state" for
 * InstallState.makeSessionState.
 */
package com.huawei.hms.feature.broadcast.handler;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.feature.broadcast.IHWMarketBroadcastHandler;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.StatusMapper;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * Handle the download broadcast while the download is in progress.
 *
 */
public class DownloadProcessHandler implements IHWMarketBroadcastHandler {
    private static final String TAG = "c";

    @Override
    public InstallState makeSessionState(Intent intent) {
        Bundle state = new Bundle();
        SafeIntent safeIntent = new SafeIntent(intent);
        state.putInt("session_id", safeIntent.getIntExtra("int.sessionId", -1));
        int result = safeIntent.getIntExtra("int.result", -1);
        Logger.i(TAG, "DownloadProcess result: " + result);
        // With the market bundle present, a failure stores only the mapped status and no
        // error_code, unlike the bundle-less case.
        if (0 != result) {
            Bundle bundleExtra = safeIntent.getBundleExtra("Bundle.state");
            if (null != bundleExtra) {
                SafeBundle bundle = new SafeBundle(bundleExtra);
                int status = bundle.getInt("int.status");
                state.putInt("status", StatusMapper.mapStatus(status, 1));
                Logger.i(TAG, "Download staus :" + status + ",interruptReason:" + bundle.getInt(
                        "int.interruptReason"));
            } else {
                Logger.w(TAG, "download failed:unknown reason.....because Bundle.state from market is null.");
                state.putInt("status", 6);
                state.putInt("error_code", -100);
            }
        } else {
            // Status 2 stands only when the market bundle is absent; otherwise the mapped market
            // status overwrites it.
            state.putInt("status", 2);
            Bundle bundleExtra = safeIntent.getBundleExtra("Bundle.state");
            if (null != bundleExtra) {
                SafeBundle bundle = new SafeBundle(bundleExtra);
                int status = bundle.getInt("int.status");
                state.putInt("status", StatusMapper.mapStatus(status, 1));
                Logger.i(TAG, "Download staus :" + status + ",interruptReason:" + bundle.getInt(
                        "int.interruptReason"));
                // The defaults are 0 bytes received and a total of 1, so a missing total never
                // reads as zero.
                state.putLong("bytes_downloaded", bundle.getLong("long.receivedSize", 0L));
                state.putLong("total_bytes_to_download", bundle.getLong("long.fileSize", 1L));
                state.putStringArrayList("module_names",
                        bundle.getStringArrayList("ArrayList<String>.features"));
                state.putStringArrayList("languages",
                        bundle.getStringArrayList("ArrayList<String>.languages"));
            }
        }
        Bundle sessionBundle = new Bundle();
        sessionBundle.putParcelable("state", state);
        return InstallState.makeSessionState(sessionBundle);
    }
}
