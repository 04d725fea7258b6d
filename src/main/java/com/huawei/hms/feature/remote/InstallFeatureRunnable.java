/*
 * Runs one install request on the connector's queue. It packs the requested module names into a
 * Bundle and calls the remote installFeature with a callback bound to this runnable. That callback
 * completes the holder when the result arrives, so run itself completes the holder only when the
 * binder call throws.
 */
package com.huawei.hms.feature.remote;

import android.os.RemoteException;

import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;
import com.huawei.hms.feature.utils.Logger;

import java.util.Collection;

class InstallFeatureRunnable implements Runnable {
    final RemoteApkInstallerProxy proxy;

    final FeatureInstallRequest request;

    final FeatureTaskHolder holder;

    public InstallFeatureRunnable(RemoteApkInstallerProxy proxy, FeatureInstallRequest request,
                                  FeatureTaskHolder holder) {
        this.proxy = proxy;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            RemoteApkConnector connector = RemoteApkInstallerProxy.getConnector(proxy);
            // The module names must be an ArrayList at runtime, since moduleNamesToBundle casts
            // the collection to one.
            connector.getBinderInterface()
                    .installFeature(InstallStateBundles.moduleNamesToBundle((Collection) request.getModuleNames()), new InstallFeatureCallback(this, holder));
        } catch (RemoteException e) {
            Logger.e(RemoteApkInstallerProxy.getTag(), "mRemoteApkConnector getBinderInterface installFeature failed.");
            // A RemoteException fails the task here, wrapped in a RuntimeException.
            holder.notifyFailure(new RuntimeException(e));
        }
    }
}
