/*
 * Base AIDL callback for the dynamic-install service. Each of its six reply methods only unbinds
 * the owning client's connector. Operations in DynamicCoreClient subclass it, call super first so
 * the connection is released, and then complete the holder with the parsed reply. A reply method a
 * subclass leaves unoverridden just unbinds and never completes the holder.
 */
package com.huawei.hms.feature.bind;

import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.dynamiccore.aidl.IDynamicCoreCallback;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;

/**
 * The type Install callback.
 */
public class InstallCallback<TResult> extends IDynamicCoreCallback.Stub {
    private final DynamicCoreClient manager;

    /**
     * Package-visible for subclasses; this class itself never completes it.
     */
    final FeatureTaskHolder<TResult> holder;

    /**
     * Instantiates a new Install callback.
     *
     * @param manager the client whose connector is released on every callback
     * @param holder the task holder
     */
    public InstallCallback(DynamicCoreClient manager, FeatureTaskHolder<TResult> holder) {
        this.manager = manager;
        this.holder = holder;
    }

    @Override
    public void onInstallFeature(int status, Bundle bundle) throws RemoteException {
        manager.getConnector().unbind();
    }

    @Override
    public void onGetInstallState(int status, Bundle bundle) throws RemoteException {
        manager.getConnector().unbind();
    }

    @Override
    public void onAbortInstallFeature(int status, Bundle bundle) throws RemoteException {
        manager.getConnector().unbind();
    }

    @Override
    public void onGetAllInstallStates(Bundle bundle) throws RemoteException {
        manager.getConnector().unbind();
    }

    @Override
    public void onDelayedInstallFeature(Bundle bundle) throws RemoteException {
        manager.getConnector().unbind();
    }

    @Override
    public void onDelayedUninstallFeature(Bundle bundle) throws RemoteException {
        manager.getConnector().unbind();
    }

}
