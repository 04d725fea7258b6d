/*
 * Implements FeatureInstallManager locally by passing most calls to a DynamicCoreClient, with
 * installed-module and language data read through FeatureInfoManager. installFeature first checks
 * whether every requested module is installed and not queued for uninstall, and whether the
 * requested languages are present. If so, it skips the client, posts a built session state to the
 * registered listeners on the main thread and returns a task already holding 0. Otherwise it hands
 * the module names to the listener registry and starts the install on the client.
 * delayedUninstallFeature records modules in a ModuleStateTracker before delegating, which lets
 * that check treat them as not installed.
 */
package com.huawei.hms.feature.install;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.feature.bind.DynamicCoreClient;
import com.huawei.hms.feature.broadcast.FeatureInstallBroadcastRegistry;
import com.huawei.hms.feature.broadcast.FeatureInstallListenerRegistry;
import com.huawei.hms.feature.install.featureinfo.FeatureInfoManager;
import com.huawei.hms.feature.listener.InstallStateListener;
import com.huawei.hms.feature.model.FeatureInstallRequest;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.FeatureTasks;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SessionStateBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FeatureInstallManagerImpl implements FeatureInstallManager {
    private static final String TAG = "b";
    private final FeatureInfoManager featureInfoManager;
    private final ModuleStateTracker moduleStateTracker;
    private DynamicCoreClient installer;
    private FeatureInstallListenerRegistry listenerRegistry;
    /**
     * Bound to the main looper, so callbacks posted by notifyInstalledState run on the main thread
     * whatever thread called installFeature.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public FeatureInstallManagerImpl(Context context) {
        this(new DynamicCoreClient(context), context, context.getPackageName());
    }

    public FeatureInstallManagerImpl(DynamicCoreClient installer, Context context) {
        this(installer, context, context.getPackageName());
    }

    private FeatureInstallManagerImpl(DynamicCoreClient installer, Context context, String packageName) {
        this.installer = installer;
        this.listenerRegistry = FeatureInstallBroadcastRegistry.getInstance(context);
        this.featureInfoManager = new FeatureInfoManager(context, packageName);
        this.moduleStateTracker = new ModuleStateTracker(context);
    }

    /**
     * Converts locales to BCP 47 tags in the same order; for example a Locale with language zh and
     * country CN becomes zh-CN.
     */
    private static List<String> toLanguageTags(final List<Locale> locales) {
        final ArrayList<String> tags = new ArrayList<>(locales.size());
        for (Locale locale : locales) {
            tags.add(locale.toLanguageTag());
        }
        return tags;
    }

    @Override
    public Set<String> getAllInstalledModules() {
        return featureInfoManager.getFeatureMasterSplitsNames();
    }

    @Override
    public FeatureTask<List<InstallState>> getAllInstallStates() {
        return installer.getAllInstallStates2();
    }

    @Override
    public FeatureTask<InstallState> getInstallState(int sessionId) {
        return installer.getInstallState2(sessionId);
    }

    @Override
    public FeatureTask<Integer> installFeature(final FeatureInstallRequest installRequest) {

        boolean hasInstalledLanguages = hasInstalledLanguages(installRequest);
        boolean alreadyInstalled = isAlreadyInstalled(installRequest);

        if (hasInstalledLanguages && alreadyInstalled) {
            notifyInstalledState(installRequest);
            Logger.i(TAG, "The modules have been installed.");
            return FeatureTasks.<Integer>createFeatureTask(0);
        }
        // Reached when any requested module is missing or pending uninstall, or a requested
        // language is not installed.
        Logger.i(TAG, "Ready to installFeature from the market.");
        listenerRegistry.setModuleName(installRequest.getModuleNames());
        return installer.installFeature(installRequest.getModuleNames(), toLanguageTags(installRequest.getLanguages()));
    }

    @Override
    public FeatureTask<Void> abortInstallFeature(final int sessionId) {
        return installer.abortInstallFeature2(sessionId);
    }

    @Override
    public void registerInstallListener(final InstallStateListener listener) {
        listenerRegistry.registerListener(listener);
    }

    @Override
    public void unregisterInstallListener(final InstallStateListener listener) {
        listenerRegistry.unregisterListener(listener);
    }

    @Override
    public FeatureTask<Void> delayedInstallFeature(final List<String> moduleNames) {
        return installer.delayedInstallFeature2(moduleNames);
    }

    @Override
    public FeatureTask<Void> delayedUninstallFeature(final List<String> moduleNames) {
        // Recorded before the client call, so a later installFeature for these modules is not
        // treated as already installed.
        moduleStateTracker.addUninstallingModules(moduleNames);
        return installer.delayedUninstallFeature2(moduleNames);
    }

    @Override
    public boolean triggerUserConfirm(final InstallState fromState,
                                      final Activity activity,
                                      final int requestCode) throws IntentSender.SendIntentException {
        // Launches the resolution only for these two status values and only when a resolution
        // intent exists; the activity gets the result under requestCode, and any other case
        // returns false.
        if (fromState.status() == 8 ||
                fromState.status() == 10) {
            if (fromState.resolutionIntent() != null) {
                activity.startIntentSenderForResult(fromState.resolutionIntent().getIntentSender(), requestCode,
                        null, 0, 0, 0);
                return true;
            }
        }
        return false;
    }

    private boolean hasInstalledLanguages(final FeatureInstallRequest installRequest) {
        List<Locale> languages = installRequest.getLanguages();
        Set<String> installedLanguagesKey = featureInfoManager.getInstalledLanguagesKey();
        // Defaults to true, so when no installed-language information is available the language
        // check never blocks the shortcut.
        boolean hasInstalledLanguage = true;

        if (installedLanguagesKey != null && installedLanguagesKey.size() != 0) {
            Set<String> set = new HashSet<>();
            // Only the language part of each locale is compared. With installed keys {en, fr}, a
            // request for fr-CA reduces to {fr} and passes, while de fails. An empty language list
            // gives an empty set, which always passes.
            for (Locale locale : languages) {
                set.add(locale.getLanguage());
            }
            hasInstalledLanguage = installedLanguagesKey.containsAll(set);
        }
        return hasInstalledLanguage;
    }

    /**
     * Determine whether the requested modules have been installed
     *
     * @return true if all requested modules are installed and none of them is pending uninstall, otherwise false
     */
    private boolean isAlreadyInstalled(final FeatureInstallRequest installRequest) {

        // For example, requesting {a, b} with {a, b, c} installed and {b} uninstalling gives
        // containsAll true but disjoint false, so the result is false.
        final Set<String> installedModules = this.getAllInstalledModules();
        boolean containsAll = installedModules.containsAll(installRequest.getModuleNames());
        boolean disjoint = Collections.disjoint(installRequest.getModuleNames(),
                moduleStateTracker.getUninstallingModules());
        return containsAll && disjoint;
    }

    private void notifyInstalledState(final FeatureInstallRequest installRequest) {
        // The state is built from the request's own module names and language tags, because no
        // client session exists for this shortcut.
        final InstallState sessionState = InstallState.makeSessionState(
                SessionStateBuilder.build(installRequest.getModuleNames(),
                        toLanguageTags(installRequest.getLanguages())));
        // Posting makes delivery asynchronous: when the caller is on the main thread, listeners
        // run only after installFeature has returned its task.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listenerRegistry.notifyListeners(sessionState);
            }
        });
    }

}
