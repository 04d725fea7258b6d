/*
 * Implements the feature install manager by forwarding its calls to a remote service through one
 * RemoteApkConnector. Each asynchronous call creates a FeatureTaskHolder, queues a Runnable with
 * connector.doRequest and returns the holder's task at once. The Runnable calls the binder with a
 * TaskCallback whose one overridden hook completes the holder, and a RemoteException fails the
 * task instead. Local listeners live in a set guarded by the proxy's own lock, and a single remote
 * listener object feeds state events to all of them. Listener registration, getAllInstalledModules
 * and triggerUserConfirm call the binder directly on the caller's thread.
 */
package com.huawei.hms.feature.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.hms.feature.InstallEventListener;
import com.huawei.hms.feature.install.FeatureInstallManager;
import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.FeatureInstallException;
import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SessionStateBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RemoteApkInstallerProxy implements FeatureInstallManager {

    private static final String TAG = "LocalApk-RemoteApkInstallerProxy";

    /**
     * Created once in the constructor and shared by every request; InstallFeatureRunnable reaches
     * it through getConnector.
     */
    private RemoteApkConnector connector;

    /**
     * Plain HashSet guarded by this proxy's lock; the remote listener is registered on the first add and
     * unregistered once the set is empty, so adding the same listener twice does not register
     * twice.
     */
    private Set<InstallStateListener> listeners = new HashSet<>();

    /**
     * One binder stub shared by all local listeners: each event's "remote_sessionstate" bundle
     * becomes an InstallState that goes to every listener in the set.
     */
    private InstallEventListener installListener = new InstallEventListener.InstallEventStub() {
        @Override
        public void onInstallEvent(Intent intent) throws RemoteException {
            InstallState state = InstallState.makeSessionState(intent.getBundleExtra("remote_sessionstate"));
            notifyListeners(state);
        }
    };

    /**
     * The constructor of RemoteApkInstallerProxy.
     * The proxy that connects to the remote module install manager.
     *
     * @param context context used to connect to the remote apk
     */
    public RemoteApkInstallerProxy(Context context) {
        Logger.i(TAG, "RemoteApkInstallerProxy init");
        connector = new RemoteApkConnector(context, "remote-apk");
    }

    /**
     * A null bundle gives error code -100; otherwise the "error_code" entry is used, which reads
     * as 0 when absent.
     */
    private FeatureInstallException toInstallException(Bundle bundle) {
        if (bundle == null) {
            Logger.e(TAG, "Inner error:  bundle from remote apk is null");
            return new FeatureInstallException(-100);
        }
        int errorCode = bundle.getInt("error_code");
        return new FeatureInstallException(errorCode);
    }

    @Override
    public FeatureTask<Integer> installFeature(final FeatureInstallRequest request) {
        final FeatureTaskHolder<Integer> holder = new FeatureTaskHolder<>();
        Logger.d(TAG, "installFeature with request");
        // The binder call happens later on the connector's queue; the returned task completes only
        // when handleInstallResult or the runnable's error path reports to the holder.
        connector.doRequest(new InstallFeatureRunnable(this, request, holder));
        return holder.getTask();
    }

    @Override
    public FeatureTask<Void> abortInstallFeature(final int sessionId) {
        final FeatureTaskHolder<Void> holder = new FeatureTaskHolder<>();
        connector.doRequest(new Runnable() {
            @Override
            public void run() {
                try {
                    // The result code is not checked, so any abort callback completes the task
                    // with null.
                    connector.getBinderInterface().abortInstallFeature(sessionId, new TaskCallback<Void>(holder) {
                        @Override
                        public void onAbortInstallFeature(int resultCode, Bundle bundle) throws RemoteException {
                            super.onAbortInstallFeature(resultCode, bundle);
                            holder.notifyResult(null);
                            Logger.d(TAG, "cancel install notifyResult");
                        }
                    });
                    Logger.d(TAG, "cancel install end");
                } catch (RemoteException e) {
                    Logger.e(TAG, "Execute remote abortInstallFeature error.");
                    holder.notifyFailure(new RuntimeException(e));
                }
            }
        });
        return holder.getTask();
    }

    @Override
    public FeatureTask<InstallState> getInstallState(final int sessionId) {
        final FeatureTaskHolder<InstallState> holder = new FeatureTaskHolder<>();
        connector.doRequest(new Runnable() {
            @Override
            public void run() {
                try {
                    connector.getBinderInterface().getInstallState(sessionId, new TaskCallback<InstallState>(holder) {
                        @Override
                        public void onGetInstallState(int resultCode, Bundle bundle) throws RemoteException {
                            super.onGetInstallState(resultCode, bundle);
                            // The state is built from the bundle without looking at the result
                            // code.
                            holder.notifyResult(InstallState.makeSessionState(bundle));
                            Logger.d(TAG, "get Session State notifyResult");
                        }
                    });
                    Logger.d(TAG, "get Session State end");
                } catch (RemoteException e) {
                    Logger.e(TAG, "Execute remote getInstallState error.");
                    holder.notifyFailure(new RuntimeException(e));
                }
            }
        });
        return holder.getTask();
    }

    @Override
    public FeatureTask<List<InstallState>> getAllInstallStates() {
        final FeatureTaskHolder<List<InstallState>> holder = new FeatureTaskHolder<>();
        connector.doRequest(new Runnable() {
            @Override
            public void run() {
                try {
                    connector.getBinderInterface().getAllInstallStates(new TaskCallback<List<InstallState>>(holder) {
                        @Override
                        public void onGetAllInstallStates(Bundle bundle) throws RemoteException {
                            super.onGetAllInstallStates(bundle);
                            // The whole reply bundle is turned into the task's list of states.
                            holder.notifyResult(InstallState.makeSessionStatesList(bundle));
                            Logger.d(TAG, "get Session States notifyResult");
                        }
                    });
                    Logger.d(TAG, "get Session States end");
                } catch (RemoteException e) {
                    Logger.e(TAG, "Execute remote getAllInstallStates error.");
                    holder.notifyFailure(new RuntimeException(e));
                }
            }
        });
        return holder.getTask();
    }

    @Override
    public FeatureTask<Void> delayedInstallFeature(final List<String> modules) {
        final FeatureTaskHolder<Void> holder = new FeatureTaskHolder<>();
        connector.doRequest(new Runnable() {
            @Override
            public void run() {
                try {
                    // The module list is passed as given, and the callback completes the task with
                    // null whatever the bundle holds.
                    connector.getBinderInterface().delayedInstallFeature(modules, new TaskCallback<Void>(holder) {
                        @Override
                        public void onDelayedInstallFeature(Bundle bundle) throws RemoteException {
                            super.onDelayedInstallFeature(bundle);
                            holder.notifyResult(null);
                            Logger.d(TAG, "deferred install notifyResult");
                        }
                    });
                    Logger.d(TAG, "deferred install end");
                } catch (RemoteException e) {
                    Logger.e(TAG, "Execute remote delayedInstallFeature error.");
                    holder.notifyFailure(new RuntimeException(e));
                }
            }
        });
        return holder.getTask();
    }

    @Override
    public FeatureTask<Void> delayedUninstallFeature(final List<String> modules) {
        final FeatureTaskHolder<Void> holder = new FeatureTaskHolder<>();
        connector.doRequest(new Runnable() {
            @Override
            public void run() {
                try {
                    // Follows the same pattern as delayedInstallFeature, using the uninstall
                    // binder call and hook.
                    connector.getBinderInterface().delayedUninstallFeature(modules, new TaskCallback<Void>(holder) {
                        @Override
                        public void onDelayedUninstallFeature(Bundle bundle) throws RemoteException {
                            super.onDelayedUninstallFeature(bundle);
                            holder.notifyResult(null);
                            Logger.d(TAG, "deferred uninstall notifyResult");
                        }
                    });
                    Logger.d(TAG, "deferred uninstall end");
                } catch (RemoteException e) {
                    Logger.e(TAG, "Execute remote delayedUninstallFeature error.");
                    holder.notifyFailure(new RuntimeException(e));
                }
            }
        });
        return holder.getTask();
    }

    @Override
    public synchronized void registerInstallListener(InstallStateListener listener) {
        listeners.add(listener);
        // Registers remotely only on the transition from zero to one listener; on failure the
        // listener is removed again so a later add retries the remote registration.
        if (listeners.size() == 1) {
            try {
                connector.getBinderInterface().registerInstallListener(installListener);
                Logger.d(TAG, "registerInstallListener ..");
            } catch (RemoteException e) {
                Logger.e(TAG, "mRemoteApkConnector registerInstallListener failed.");
                listeners.remove(listener);
            }
        }
    }

    @Override
    public synchronized void unregisterInstallListener(InstallStateListener listener) {
        // The remote unregister call is made whenever the set is empty after the removal, even if
        // this listener was not in it; a failure is only logged, and the set stays empty.
        listeners.remove(listener);
        if (listeners.size() == 0) {
            try {
                Logger.d(TAG, "unregisterInstallListener");
                connector.getBinderInterface().unregisterInstallListener(installListener);
            } catch (RemoteException e) {
                Logger.e(TAG, "mRemoteApkConnector unregisterInstallListener failed.");
            }
        }
    }

    @Override
    public Set<String> getAllInstalledModules() {
        Set<String> installedModuleSet = new HashSet<>();
        try {
            // Only the keys of the returned map are used, as module names. A RemoteException is
            // logged and yields an empty set, which callers cannot tell apart from nothing being
            // installed.
            HashMap map = (HashMap) connector.getBinderInterface().getAllInstalledModules();
            installedModuleSet.addAll(map.keySet());
            Logger.d(TAG, "getAllInstalledModules:size=" + installedModuleSet.size());
        } catch (RemoteException e) {
            Logger.e(TAG, "mRemoteApkConnector getInstallModules failed.");
        }
        return installedModuleSet;
    }

    /**
     * Converts each locale to its BCP 47 tag, keeping order; for example, a Locale built from "en"
     * and "US" becomes "en-US".
     */
    private static List<String> toLanguageTags(List<Locale> locales) {
        ArrayList<String> languages = new ArrayList<>(locales.size());
        for (Locale locale : locales) {
            languages.add(locale.toLanguageTag());
        }
        return languages;
    }

    /**
     * Only resultCode -1 means failure; any other code, including other negatives, completes the
     * task with that code, so a code of 5 gives a task result of 5.
     */
    private void handleInstallResult(int resultCode, Bundle bundle, FeatureTaskHolder<Integer> holder,
                                     FeatureInstallRequest request) {
        if (-1 == resultCode) {
            FeatureInstallException e = toInstallException(bundle);

            // Error code 10 is turned into success: the task completes with 0, and listeners get a
            // state built from the request's module names and language tags, since no remote event
            // is used for this case.
            if (e.getErrorCode() == 10) {
                Logger.d(TAG, "error code:10. feature has already installed. Please do not worry, do nothing.");
                holder.notifyResult(0);
                notifyListeners(InstallState.makeSessionState(
                        SessionStateBuilder.build(request.getModuleNames(), toLanguageTags(request.getLanguages()))));
            } else {
                Logger.d(TAG, "proxy:install failed..");
                holder.notifyFailure(e);
            }
        } else {
            Logger.d(TAG, "proxy:install success..");
            holder.notifyResult(resultCode);
        }
    }

    private void notifyListeners(InstallState state) {
        List<InstallStateListener> snapshot;
        // The set is copied under the lock and listeners are called outside it, so a listener may
        // register or unregister during its callback without disturbing this loop or blocking on
        // the lock.
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (InstallStateListener listener : snapshot) {
            listener.onStateUpdate(state);
        }
    }

    @Override
    public boolean triggerUserConfirm(InstallState state, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        boolean triggerResult = false;
        try {
            // The activity is passed wrapped by ObjectWrapperUtil; a RemoteException is logged and
            // the method returns false.
            triggerResult = connector.getBinderInterface().triggerUserConfirm(state, ObjectWrapperUtil.wrap(activity), requestCode);
            Logger.d(TAG, "triggerUserConfirm");
        } catch (RemoteException e) {
            Logger.e(TAG, "Execute remote triggerUserConfirm error.");
        }
        return triggerResult;
    }

    /**
     * These static accessors let InstallFeatureRunnable, a separate class, reach the private
     * connector and TAG.
     */
    public static RemoteApkConnector getConnector(RemoteApkInstallerProxy proxy) {
        return proxy.connector;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Entry point for InstallFeatureCallback into the private result handling; the raw holder type
     * goes through unchecked to a method that expects an Integer task.
     */
    public static void dispatchInstallResult(RemoteApkInstallerProxy proxy, int resultCode, Bundle bundle,
                                             FeatureTaskHolder holder, FeatureInstallRequest request) {
        proxy.handleInstallResult(resultCode, bundle, holder, request);
    }

    /**
     * Sends a state to all current listeners through the same snapshot path used for remote
     * events.
     */
    public static void dispatchStateUpdate(RemoteApkInstallerProxy proxy, InstallState state) {
        proxy.notifyListeners(state);
    }
}
