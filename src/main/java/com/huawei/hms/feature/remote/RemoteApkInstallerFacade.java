/*
 * Serves installer calls that arrive through the RemoteInstaller binder interface by forwarding
 * them to a FeatureInstallManager built in create, and turns each task's outcome into a call on
 * IDynamicCoreCallback. create must have built installManager before the forwarding methods run,
 * since each of them calls it. Successful results go back as empty or state bundles, and failures
 * as a bundle carrying an error_code taken from the task's exception. State updates flow the other
 * way: one internal InstallStateListener repacks each InstallState as an Intent and passes it to
 * whichever InstallEventListener was registered last.
 */
package com.huawei.hms.feature.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.huawei.dynamiccore.aidl.IDynamicCoreCallback;
import com.huawei.hms.feature.InstallEventListener;
import com.huawei.hms.feature.ObjectWrapper;
import com.huawei.hms.feature.RemoteInstaller;
import com.huawei.hms.feature.install.FeatureInstallManager;
import com.huawei.hms.feature.install.FeatureInstallManagerFactory;
import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.FeatureInstallException;
import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.listener.OnFeatureCompleteListener;
import com.huawei.hms.feature.tasks.listener.OnFeatureFailureListener;
import com.huawei.hms.feature.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Remote Install proxy，Used for creating local installer。
 */
public class RemoteApkInstallerFacade extends RemoteInstaller.RemoteInstallerStub {
    private static final String logTag = "LocalApk-RemoteApkInstallerFacade";

    /**
     * Remote FeatureInstallManager
     */
    private FeatureInstallManager installManager;

    /**
     * One instance is handed to the manager on both register and unregister, so the object removed
     * is the one that was added. A RemoteException from the remote listener is logged and that
     * update is dropped.
     */
    private InstallStateListener stateUpdateListener = new InstallStateListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            try {
                Intent intent = InstallState.makeRemoteStateUpdateIntent(state);
                installListener.onStateUpdate(intent);
            } catch (RemoteException e) {
                Logger.e(logTag, "makeRemoteStateUpdateIntent failed.");
            }
        }
    };

    /**
     * Set by registerInstallListener and cleared by unregisterInstallListener; a second register
     * overwrites the first, so only the latest listener gets updates.
     */
    private InstallEventListener installListener;

    /**
     * Maps a task exception to a callback bundle: a FeatureInstallException supplies its own code,
     * a RemoteException or any other RuntimeException gets -100, and anything else, null included,
     * returns an empty bundle with no error_code key. FeatureInstallException is tested first
     * because it is itself a RuntimeException; reversing the order would turn every such code into
     * -100. For example, a checked IOException returns the empty bundle.
     */
    private Bundle exceptionToBundle(Exception exception) {
        Bundle bundle = new Bundle();
        int error_code;
        if (exception instanceof FeatureInstallException) {
            error_code = ((FeatureInstallException) exception).getErrorCode();
        } else if ((exception instanceof RemoteException) || (exception instanceof RuntimeException)) {
            error_code = -100;
        } else {
            return bundle;
        }
        bundle.putInt("error_code", error_code);
        return bundle;
    }

    /**
     * Create Installer
     *
     * @param remoteApkContext Context
     */
    @Override
    public void create(ObjectWrapper remoteApkContext) throws RemoteException {
        Logger.d(logTag, "RemoteApkInstallerFacade create");
        try {
            // A failure here is only logged and leaves installManager unchanged.
            installManager = FeatureInstallManagerFactory.create((Context) ObjectWrapperUtil.unwrap(remoteApkContext));
        } catch (Exception e) {
            Logger.w(logTag, "Create feature install impl strategy failed.");
        }
    }

    /**
     * Abort Install
     *
     * @param sessionId sessionId
     * @param callback callback
     */
    @Override
    public void abortInstallFeature(final int sessionId, final IDynamicCoreCallback callback) throws RemoteException {
        // The reply goes out when the task completes, through this listener; success sends an
        // empty bundle, failure the exceptionToBundle result. If the callback itself throws
        // RemoteException, the reply is lost and only logged.
        installManager.abortInstallFeature(sessionId).addOnListener(new OnFeatureCompleteListener<Void>() {
            @Override
            public void onComplete(FeatureTask<Void> task) {
                try {
                    if (task.isSuccessful()) {
                        callback.onAbortInstallFeature(sessionId,new Bundle());
                    } else {
                        // The error log comes after the callback, so when the callback throws,
                        // this log line is skipped and the no-callback message is logged instead.
                        callback.onAbortInstallFeature(sessionId, errorBundleFor(RemoteApkInstallerFacade.this,
                            task.getException()));
                        Logger.e(getTag(),"mInstallManager abortInstallFeature error.");
                    }
                } catch (RemoteException e) {
                    Logger.e(getTag(),"mInstallManager abortInstallFeature exception....no callback");
                }
            }

        });
    }

    /**
     * Delayed Install
     *
     * @param featureNames Module names
     * @param callback callback
     */
    @Override
    public void delayedInstallFeature(List<String> featureNames, final IDynamicCoreCallback callback)
        throws RemoteException {
        // Same reply pattern as abort: an empty bundle on success, an error bundle otherwise, with
        // no session id in either.
        installManager.delayedInstallFeature(featureNames).addOnListener(new OnFeatureCompleteListener<Void>() {
            @Override
            public void onComplete(FeatureTask<Void> task) {

                try {
                    if (task.isSuccessful()) {
                        callback.onDelayedInstallFeature(new Bundle());
                    } else {
                        callback.onDelayedInstallFeature(errorBundleFor(RemoteApkInstallerFacade.this,
                            task.getException()));
                        Logger.e(getTag(), "mInstallManager delayedInstallFeature error.");
                    }
                } catch (RemoteException e) {
                    Logger.e(getTag(), "mInstallManager delayedInstallFeature exception....no callback.");
                }
            }

        });
    }

    /**
     * Delayed UnInstall
     *
     * @param featureNames Module names
     * @param callback callback
     */
    @Override
    public void delayedUninstallFeature(List<String> featureNames, final IDynamicCoreCallback callback)
        throws RemoteException {
        // Mirrors delayedInstallFeature, replying through onDelayedUninstallFeature.
        installManager.delayedUninstallFeature(featureNames).addOnListener(new OnFeatureCompleteListener<Void>() {
            @Override
            public void onComplete(FeatureTask<Void> task) {

                try {
                    if (task.isSuccessful()) {
                        callback.onDelayedUninstallFeature(new Bundle());
                    } else {
                        callback.onDelayedUninstallFeature(errorBundleFor(RemoteApkInstallerFacade.this,
                            task.getException()));
                        Logger.e(getTag(), "mInstallManager delayedUninstallFeature error.");
                    }
                } catch (RemoteException e) {
                    Logger.e(getTag(), "mInstallManager delayedUninstallFeature exception....no callback.");
                }
            }

        });
    }

    /**
     * Get all states
     *
     * @param callback callback
     */
    @Override
    public void getAllInstallStates(final IDynamicCoreCallback callback) throws RemoteException {

        // On failure the callback gets an error bundle, as in the other calls.
        FeatureTask<List<InstallState>> task = installManager.getAllInstallStates();

        // This complete listener alone sends the reply for both outcomes; the failure listener
        // added below only logs, so a failed task both reports through the callback and writes a
        // log line.
        task.addOnListener(new OnFeatureCompleteListener<List<InstallState>>() {
            @Override
            public void onComplete(FeatureTask<List<InstallState>> task) {
                try {
                    if (task.isSuccessful()) {
                        callback.onGetAllInstallStates(InstallStateBundles.toBundleList(task.getResult()));
                    } else {
                        callback.onGetAllInstallStates(errorBundleFor(RemoteApkInstallerFacade.this,
                            task.getException()));
                    }
                } catch (RemoteException e) {
                    Logger.e(getTag(), "mInstallManager getAllInstallStates exception....no callback.");
                }
            }
        });

        task.addOnListener(new OnFeatureFailureListener<List<InstallState>>() {
            @Override
            public void onFailure(Exception exception) {
                Logger.e(getTag(), "mInstallManager getAllInstallStates error.");
            }
        });
    }

    /**
     * Get all installed modules
     *
     * @return Map<String, String>
     */
    @Override
    public Map getAllInstalledModules() throws RemoteException {
        // Turns the installed module set into a map whose keys and values are both the module
        // name; for example, the set {a, b} becomes {a=a, b=b}.
        Set<String> allModules = installManager.getAllInstalledModules();

        Map<String, String> result = new HashMap<>();
        for (String moduleName : allModules) {
            result.put(moduleName, moduleName);
        }
        return result;
    }

    /**
     * Get InstallState
     *
     * @param sessionId sessionId
     * @param callback callback
     */
    @Override
    public void getInstallState(final int sessionId, final IDynamicCoreCallback callback) throws RemoteException {
        installManager.getInstallState(sessionId).addOnListener(new OnFeatureCompleteListener<InstallState>() {
            @Override
            public void onComplete(FeatureTask<InstallState> task) {
                try {
                    if (task.isSuccessful()) {
                        // Success echoes the requested sessionId with the state bundle, while
                        // failure reports session -1 with the error bundle.
                        callback.onGetInstallState(sessionId, InstallStateBundles.toBundle(task.getResult()));
                    } else {
                        callback.onGetInstallState(-1,
                            errorBundleFor(RemoteApkInstallerFacade.this, task.getException()));
                        Logger.e(getTag(),"mInstallManager getInstallState error.");
                    }
                } catch (RemoteException e) {
                    Logger.e(getTag(),"mInstallManager getInstallState exception....no callback.");
                }
            }

        });
    }

    /**
     * Install Modules
     *
     * @param installFeatureBundle Bundle
     * @param callback callback
     */
    @Override
    public void installFeature(Bundle installFeatureBundle, final IDynamicCoreCallback callback)
        throws RemoteException {
        FeatureInstallRequest.Builder requestBuilder = FeatureInstallRequest.newBuilder();
        // Only the module names from the incoming bundle reach the request; nothing else in it is
        // read here.
        List<String> moduleNames = InstallStateBundles.toModuleNames(installFeatureBundle);

        for (String name : moduleNames) {
            requestBuilder.addModule(name);
        }

        installManager.installFeature(requestBuilder.build()).addOnListener(new
            OnFeatureCompleteListener<Integer>() {
            @Override
            public void onComplete(FeatureTask<Integer> task) {
                try {
                    // On success the task's Integer result is the first callback argument; on
                    // failure -1 takes its place.
                    if (task.isSuccessful()) {
                        Logger.d(getTag(),"proxy:install success..");
                        callback.onInstallFeature(task.getResult(), new Bundle());
                    } else {
                        Logger.d(getTag(),"proxy:install failed..");
                        callback.onInstallFeature(-1, errorBundleFor(RemoteApkInstallerFacade.this,
                            task.getException()));
                    }
                } catch (RemoteException e) {
                    Logger.e(getTag(),"mInstallManager installFeature failed.");
                }
            }

        });
    }

    /**
     * Register intentListener
     *
     * @param installListener installListener
     */
    @Override
    public void registerInstallListener(InstallEventListener installListener) throws RemoteException {
        // The remote listener is stored before registering, so the first update the manager sends
        // already finds installListener set.
        this.installListener = installListener;
        installManager.registerInstallListener(stateUpdateListener);
    }

    /**
     * Trigger user confirm
     *
     * @param sessionState SessionState
     * @param activity Context
     * @param requestCode requestCode
     * @return Boolean True:success.
     */
    @Override
    public boolean triggerUserConfirm(InstallState sessionState, ObjectWrapper activity, int requestCode)
        throws RemoteException {
        // A null activity is logged and gives false without calling the manager; a
        // SendIntentException from the manager also ends in false.
        if (ObjectWrapperUtil.unwrap(activity) == null) {
            Logger.e(logTag, "Null activity.");
        } else {
            try {
                // The unwrapped object is cast to Activity; any other type throws
                // ClassCastException, which this catch does not cover.
                return installManager.triggerUserConfirm(
                    sessionState,
                    (Activity) ObjectWrapperUtil.unwrap(activity),
                    requestCode);
            } catch (IntentSender.SendIntentException e) {
                Logger.e(logTag, "mInstallManager delayedUninstallFeature exception....no callback.");
            }
        }
        return false;
    }

    /**
     * Unregister intentListener
     *
     * @param installListener installListener
     */
    @Override
    public void unregisterInstallListener(InstallEventListener installListener) throws RemoteException {
        // The argument is not used: whatever listener is stored is cleared, then the shared
        // stateUpdateListener is removed from the manager.
        this.installListener = null;
        installManager.unregisterInstallListener(stateUpdateListener);
    }

    /**
     * Static bridge used by the anonymous listeners, which pass RemoteApkInstallerFacade.this to
     * reach exceptionToBundle.
     */
    private static Bundle errorBundleFor(RemoteApkInstallerFacade RemoteApkInstallerFacade, Exception exception) {
        return RemoteApkInstallerFacade.exceptionToBundle(exception);
    }

    private static String getTag() {
        return logTag;
    }
}
