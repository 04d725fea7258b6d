/*
 * Base binder callback for remote requests: it holds the FeatureTaskHolder to complete and gives
 * each callback method here an empty body. Each request subclasses it and overrides only its own
 * hook, so the super calls in those overrides do nothing, and a reply on any other hook leaves the
 * task uncompleted.
 */
package com.huawei.hms.feature.remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.dynamiccore.aidl.IDynamicCoreCallback;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;

public class TaskCallback<TResult> extends IDynamicCoreCallback.Stub {
    final FeatureTaskHolder<TResult> holder;

    public TaskCallback(FeatureTaskHolder<TResult> holder) {
        this.holder = holder;
    }

    @Override
    public void onGetAllInstallStates(Bundle resultBundle) throws RemoteException {
    }

    @Override
    public void onGetInstallState(int resultCode, Bundle resultBundle) throws RemoteException {
    }

    @Override
    public void onAbortInstallFeature(int resultCode, Bundle resultBundle) throws RemoteException {
    }

    @Override
    public void onDelayedInstallFeature(Bundle resultBundle) throws RemoteException {
    }

    @Override
    public void onDelayedUninstallFeature(Bundle resultBundle) throws RemoteException {
    }

    @Override
    public void onInstallFeature(int resultCode, Bundle resultBundle) throws RemoteException {
    }
}
