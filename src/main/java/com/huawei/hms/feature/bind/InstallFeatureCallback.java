/*
 * Reply callback for install requests. After the base class unbinds the connector, it passes the
 * status and bundle, with the originating task's client, result holder, features and languages, to
 * DynamicCoreClient.dispatchInstallResult. That method completes the holder with a session id,
 * with success on error code 10, or with a failure.
 */
package com.huawei.hms.feature.bind;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.tasks.FeatureTaskHolder;

/**
 * The type Install feature callback.
 */
class InstallFeatureCallback extends InstallCallback<Integer> {

    final InstallFeatureTask installFeatureTask;

    public InstallFeatureCallback(InstallFeatureTask installFeatureTask, DynamicCoreClient manager,
                                  FeatureTaskHolder<Integer> holder) {
        super(manager, holder);
        this.installFeatureTask = installFeatureTask;
    }

    @Override
    public void onInstallFeature(int status, Bundle bundle) throws RemoteException {
        super.onInstallFeature(status, bundle);
        DynamicCoreClient.dispatchInstallResult(this.installFeatureTask.client, status, bundle,
                this.installFeatureTask.resultHolder, this.installFeatureTask.features,
                this.installFeatureTask.languages);
    }
}
