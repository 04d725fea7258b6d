/*
 * Receives the remote install result for one request and, after the empty base hook, passes the
 * code and bundle with the runnable's proxy, holder and request to the proxy's result handling.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.FeatureTaskHolder;

class InstallFeatureCallback extends TaskCallback<Integer> {
    final InstallFeatureRunnable runnable;

    public InstallFeatureCallback(InstallFeatureRunnable runnable, FeatureTaskHolder holder) {
        super(holder);
        this.runnable = runnable;
    }

    @Override
    public void onInstallFeature(int resultCode, Bundle bundle) throws RemoteException {
        super.onInstallFeature(resultCode, bundle);
        RemoteApkInstallerProxy.dispatchInstallResult(runnable.proxy, resultCode, bundle, runnable.holder, runnable.request);
    }
}
