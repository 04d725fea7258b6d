package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.RemoteException;

import com.huawei.hms.feature.ObjectWrapper;
import com.huawei.hms.feature.RemoteCompat;
import com.huawei.hms.feature.dynamicinstall.FeatureCompat;
import com.huawei.hms.feature.utils.Logger;

/**
 * Remote Compat proxy，Used for creating local compat。
 */
public class RemoteApkCompatFacade extends RemoteCompat.RemoteCompatStub {
    private static final String logTag = "RemoteApkCompatFacade";

    /**
     * Enter dynamic loading.
     *
     * @param destinationContext Context
     * @throws RemoteException RemoteException
     */
    @Override
    public void install(ObjectWrapper destinationContext) throws RemoteException {
        Logger.d("LocalApk-FeatureCompat", "RemoteApkCompatFacade install");
        try {
            // Any failure is logged and reported to the caller as a RemoteException.
            FeatureCompat.install((Context) ObjectWrapperUtil.unwrap(destinationContext));
        } catch (Exception e) {
            Logger.e(logTag, "RemoteApkCompatFacade install failed.");
            throw new RemoteException("RemoteApkCompatFacade install failed: " + e.getMessage());
        }
    }
}
