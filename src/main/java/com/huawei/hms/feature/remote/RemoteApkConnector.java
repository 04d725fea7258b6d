/*
 * Builds a remote installer binder from a class loaded through RemoteFeatureManager's class
 * loader, calls its create with the wrapped context, and runs posted work on a background thread
 * chosen by channel name. Handlers live in a static map, so every connector with the same channel
 * name shares one thread and its queue. Binder setup failures are only logged and leave
 * getBinderInterface returning null.
 */
package com.huawei.hms.feature.remote;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.huawei.hms.feature.RemoteInstaller;
import com.huawei.hms.feature.utils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteApkConnector {
    private static final String logTag = "RemoteApkConnector";

    /**
     * Keyed by channel name and shared by all instances; this class only adds entries, so each
     * named thread stays for the life of the process.
     */
    private static final Map<String, Handler> handlerMap = Collections.synchronizedMap(new HashMap());

    private String channelName;

    private RemoteInstaller installerBinder;

    /**
     * Constructs remote installer and creates implementation strategy automatically.
     *
     * @param context Application Context
     * @param channelName Channel Name
     */
    public RemoteApkConnector(Context context, String channelName) {
        this.channelName = channelName;

        ClassLoader remoteClassLoader = RemoteFeatureManager.getInstance(context).remoteClassLoader();
        if (remoteClassLoader == null) {
            Logger.w(logTag, "The remoteClassLoader is null.");
            return;
        }

        try {
            Class<?> clazz = remoteClassLoader.loadClass("com.huawei.hms.feature.remote.RemoteApkInstallerFacade");
            Object installerObject = clazz.newInstance();
            installerBinder = RemoteInstaller.RemoteInstallerStub.asInterface((IBinder) installerObject);
            installerBinder.create(ObjectWrapperUtil.wrap(context));
        } catch (Exception e) {
            Logger.w(logTag, "Get mRemoteDynamicInstall failed.");
        }
    }

    private Handler getHandler() {
        // Locking the map makes the check and the put one step, so two callers on the same channel
        // cannot start two threads.
        synchronized (handlerMap) {
            if (!handlerMap.containsKey(channelName)) {
                // The second argument is the thread priority given to HandlerThread.
                HandlerThread handlerThread = new HandlerThread(channelName, 10);
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                handlerMap.put(channelName, handler);
            }
            return (Handler) handlerMap.get(channelName);
        }
    }

    public final void doRequest(Runnable runnable) {
        getHandler().post(runnable);
    }

    public RemoteInstaller getBinderInterface() {
        return installerBinder;
    }
}
