/*
 * Loads the compat facade class through the class loader that RemoteFeatureManager supplies, wraps
 * the new instance as a RemoteCompat binder interface, and asks it to install dynamic loading into
 * the given context, reporting the outcome as a boolean. The interface is cached in a static field
 * after the first successful load, so later calls skip the class lookup.
 */
package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.hms.feature.RemoteCompat;
import com.huawei.hms.feature.utils.Logger;

public class RemoteApkCompatProxy {
    private static final String logTag = "RemoteApkCompatProxy";

    /**
     * Shared by all calls and contexts; it stays null until a load succeeds, so a failed load is
     * tried again on the next call.
     */
    private static RemoteCompat remoteCompat = null;

    /**
     * Enter dynamic loading.
     *
     * @param destinationContext Context
     * @return Boolean True:Dynamic loading succeeded. False:Dynamic loading failed
     */
    public static boolean install(Context destinationContext) {
        if (remoteCompat == null) {
            ClassLoader remoteClassLoader = RemoteFeatureManager.getInstance(destinationContext).remoteClassLoader();
            if (remoteClassLoader == null) {
                Logger.w(logTag, "The remoteClassLoader is null.");
                return false;
            }

            try {
                Class<?> clazz = remoteClassLoader.loadClass("com.huawei.hms.feature.remote.RemoteApkCompatFacade");
                Object remoteCompatObject = clazz.newInstance();
                // The new instance is cast to IBinder, so a loaded class that is not a binder ends
                // in the catch and gives false.
                remoteCompat = RemoteCompat.RemoteCompatStub.asInterface((IBinder) remoteCompatObject);
            } catch (Exception e) {
                Logger.w(logTag, "Get mRemoteDynamicCompat failed.");
                return false;
            }
        }

        if (remoteCompat != null) {
            try {
                // The facade reports its own install errors as a RemoteException, which gives
                // false.
                remoteCompat.install(ObjectWrapperUtil.wrap(destinationContext));
            } catch (RemoteException e) {
                Logger.w(logTag, "mRemoteDynamicCompat install failed.");
                return false;
            }
            Logger.i(logTag, "mRemoteDynamicCompat install success.");
            return true;
        }

        return false;
    }
}
