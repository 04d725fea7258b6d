/*
 * Client for a remote dynamic-install service reached through a bound AIDL interface, used to
 * install features and languages, query install states, abort a session, and schedule delayed
 * installs or uninstalls. The constructor picks the service intent from the app-origin value and
 * wraps it in a ServiceBinder. Each public operation creates a FeatureTaskHolder, posts a
 * TaskRunnable to that binder and returns the holder's task at once. When the runnable executes,
 * it fetches the IDynamicCore service and calls it with this app's package name, a version bundle
 * and an InstallCallback, which later unbinds and completes the holder. Install requests travel
 * through InstallFeatureTask and InstallFeatureCallback and come back into handleInstallResult.
 */
package com.huawei.hms.feature.bind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.huawei.appgallery.serviceverifykit.api.ServiceVerifyKit;
import com.huawei.dynamiccore.aidl.IDynamicCore;
import com.huawei.hms.feature.broadcast.FeatureInstallBroadcastRegistry;
import com.huawei.hms.feature.broadcast.InstallStateParser;
import com.huawei.hms.feature.support.ExtensionStarter;
import com.huawei.hms.feature.install.FeatureInstallManagerFactory;
import com.huawei.hms.feature.model.FeatureInstallException;
import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.tasks.FeatureTask;
import com.huawei.hms.feature.tasks.FeatureTaskHolder;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SessionStateBuilder;
import com.huawei.hms.feature.utils.StatusMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The type Dynamic core client.
 */
public class DynamicCoreClient {
    /**
     * Shared with InstallFeatureTask through getTag, so its log lines carry the same tag.
     */
    private static final String TAG = "LocalApk-b";

    /**
     * Public, and used twice: as the service intent action and as the component the verify kit
     * checks in resolveMarketPackage.
     */
    public static final String DYNAMIC_SERVICE_ACTION = "com.huawei.appgallery.dynamic.action.DynamicService";

    private static final String HWOUC_SERVICE_ACTION = "com.huawei.hwouc.dynamic.action.DynamicService";

    private static final String VERSION_KEY = "version";

    /**
     * Static, so every instance shares it. resolveMarketPackage overwrites it when the
     * classloaders match, and getMarketPackageName returns whatever value it last held.
     */
    private static String marketPackageName = "com.huawei.appmarket";

    private final Context context;
    /**
     * Bound to the main looper, so the listener broadcast in the error-code-10 path runs on the
     * main thread whichever thread delivered the reply.
     */
    private Handler handler;

    private final String packageName;

    private Intent serviceIntent;
    /**
     * Every operation posts its work through this binder, and each InstallCallback reply method
     * unbinds it once the remote service answers.
     */
    private ServiceBinder<IDynamicCore> connector;

    public ServiceBinder<IDynamicCore> getConnector() {
        return connector;
    }

    private DynamicCoreClient(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        handler = new Handler(Looper.getMainLooper());
        // The binder gets the application context rather than the caller's context, so the binding
        // does not hold on to a shorter-lived context such as an activity.
        Context applicationContext = context.getApplicationContext();
        String appFrom = FeatureInstallManagerFactory.getAppFrom(context);
        // When the app-origin value is "hota", the alternate action and a fixed package are used.
        // Otherwise the package comes from resolveMarketPackage. Both branches convert the binder
        // with IDynamicCore.Stub.asInterface.
        if (TextUtils.equals("hota", appFrom)) {
            serviceIntent = new Intent(HWOUC_SERVICE_ACTION).setPackage("com.huawei.android.hwouc");
            connector = new ServiceBinder<>(applicationContext, "mRemoteConnector", serviceIntent,
                    new BinderConverter<IDynamicCore>() {
                        @Override
                        public IDynamicCore convert(IBinder binder) {
                            return IDynamicCore.Stub.asInterface(binder);
                        }
                    });

        } else {
            // Resolving the package here can change the static marketPackageName, which every
            // other instance then sees.
            serviceIntent = new Intent(DYNAMIC_SERVICE_ACTION).setPackage(resolveMarketPackage(context));
            connector = new ServiceBinder<>(applicationContext, "mRemoteConnector", serviceIntent,
                    new BinderConverter<IDynamicCore>() {
                        @Override
                        public IDynamicCore convert(IBinder binder) {
                            return IDynamicCore.Stub.asInterface(binder);
                        }
                    });
        }
    }

    /**
     * The caller's own package name is stored and sent as the first argument of every remote call.
     */
    public DynamicCoreClient(Context context) {
        this(context, context.getPackageName());
    }

    /**
     * Handles the result of an install request.
     *
     * @param status session id, or -1 on failure
     * @param stateBundle the state bundle returned by the service
     * @param holder result holder
     * @param features requested features
     * @param languages requested languages
     */
    private void handleInstallResult(int status, Bundle stateBundle, FeatureTaskHolder<Integer> holder,
                             Collection<String> features, Collection<String> languages) {
        // A status of -1 means failure; any other value is the session id and becomes the task
        // result. A failure mapped to error code 10 counts as success: the holder gets 0 first,
        // and only then is an empty session state broadcast to the registered listeners on the
        // main thread.
        if (-1 == status) {
            FeatureInstallException exception = toFeatureException(stateBundle);
            if (exception.getErrorCode() == 10) {
                Logger.d(TAG, "error code:10. feature has already installed. Please do not worry, do nothing.");
                holder.notifyResult(0);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        InstallState installState = InstallState.makeSessionState(
                                SessionStateBuilder.build(Collections.emptyList(), Collections.<String>emptyList()));
                        FeatureInstallBroadcastRegistry.getInstance(getContext(DynamicCoreClient.this))
                                .notifyListeners(installState);
                    }
                });
            } else {
                holder.notifyFailure(exception);
            }
        } else {
            holder.notifyResult(status);
        }
    }

    /**
     * transfer to feature exception
     *
     * @return the feature install exception
     */
    private FeatureInstallException toFeatureException(Bundle stateBundle) {
        // A failure reply without a bundle cannot be mapped, so it becomes error code -100.
        if (stateBundle == null) {
            Logger.e(TAG, "Inner error:  sessionid is -1 and stateBundle is null");
            return new FeatureInstallException(-100);
        }
        // The description is only logged; the exception carries just the mapped code.
        String errorMsg = stateBundle.getString("String.resultDesc");
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "Inner error";
        }
        int marketErrorCode = stateBundle.getInt("int.result");
        Logger.e(TAG, "Get error from hw marke , marketErrorCode is " + marketErrorCode + ", errorMsg is " + errorMsg);
        int errorCode = StatusMapper.mapErrorCode(marketErrorCode);
        return new FeatureInstallException(errorCode);
    }

    /**
     * These static accessors let the anonymous runnables and the package-level task and callback
     * classes reach private state.
     */
    public static Context getContext(DynamicCoreClient featureManager) {
        return featureManager.context;
    }

    public static ServiceBinder connectorOf(DynamicCoreClient manager) {
        return manager.connector;
    }

    public static String getMarketPackageName() {
        return marketPackageName;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * install features and languages
     *
     * @param features install features
     * @param languages install languages
     * @return the install task
     */
    public final FeatureTask<Integer> installFeature(final Collection<String> features,
                                                     final Collection<String> languages) {
        // The task is returned before any remote work runs. Its result or failure arrives later,
        // through InstallFeatureCallback and handleInstallResult.
        final FeatureTaskHolder<Integer> resultHolder = new FeatureTaskHolder<>();
        connector.postTask(new InstallFeatureTask(this, resultHolder, features, languages, resultHolder));
        return resultHolder.getTask();
    }

    public static void dispatchInstallResult(DynamicCoreClient client, int status, Bundle stateBundle,
                                      FeatureTaskHolder holder, Collection features, Collection languages) {
        client.handleInstallResult(status, stateBundle, holder, features, languages);
    }

    /**
     * Builds one Bundle per name, in iteration order, with "String.target" set to "feature" and
     * "String.value" set to the name. For example, [a, b] gives two bundles, {feature, a} and
     * {feature, b}. An empty collection gives an empty list.
     */
    public static ArrayList toFeatureBundles(Collection featureList) {
        ArrayList list = new ArrayList(featureList.size());
        Iterator<String> iterator = featureList.iterator();
        while (iterator.hasNext()) {
            Bundle featureBundle = new Bundle();
            String element = iterator.next();
            featureBundle.putString("String.target", "feature");
            featureBundle.putString("String.value", element);
            list.add(featureBundle);
            Logger.i(TAG, "start add new feature " + featureList.toString());
        }
        return list;
    }

    /**
     * Same shape as toFeatureBundles but with target "language"; InstallFeatureTask appends these
     * after the feature bundles.
     */
    public static ArrayList toLanguageBundles(Collection languagesList) {
        ArrayList list = new ArrayList(languagesList.size());
        Iterator<String> iterator = languagesList.iterator();
        while (iterator.hasNext()) {
            Bundle languageBundle = new Bundle();
            String element = iterator.next();
            languageBundle.putString("String.target", "language");
            languageBundle.putString("String.value", element);
            list.add(languageBundle);
        }
        return list;
    }

    public static String getPackageName(DynamicCoreClient manager) {
        return manager.packageName;
    }

    /**
     * Every remote call gets a new bundle, so no call can alter another call's options.
     */
    public static Bundle createDefaultBundle() {
        return createVersionBundle();
    }

    /**
     * get state by session id
     *
     * @param sessionId session id
     * @return install state
     */
    public final FeatureTask<InstallState> getInstallState(final int sessionId) {
        final FeatureTaskHolder<InstallState> taskHolder = new FeatureTaskHolder<>();
        connector.postTask(new TaskRunnable(taskHolder) {
            @Override
            public void execute() {
                try {
                    Logger.i(TAG, "getInstallState...." + sessionId);
                    ((IDynamicCore) (connectorOf(DynamicCoreClient.this).getService())).getInstallState(
                            DynamicCoreClient.getPackageName(DynamicCoreClient.this), sessionId,
                            DynamicCoreClient.createDefaultBundle(),
                            new InstallCallback<InstallState>(DynamicCoreClient.this, taskHolder) {
                                @Override
                                public void onGetInstallState(int status, Bundle bundle) throws RemoteException {
                                    // super runs first so the connector is unbound before the
                                    // state is parsed and the task completed.
                                    super.onGetInstallState(status, bundle);
                                    InstallState installState = InstallStateParser.getInstallState(bundle);
                                    taskHolder.notifyResult(installState);
                                }
                            });
                } catch (RemoteException e) {
                    // A failed remote call completes the task as a failure wrapping the
                    // RemoteException.
                    taskHolder.notifyFailure(new RuntimeException(e));
                    Logger.w(TAG, "getInstallState....exception", e);
                }
            }
        });
        return taskHolder.getTask();
    }

    /**
     * Gets all install states.
     *
     * @return all install state
     */
    public final FeatureTask<List<InstallState>> getAllInstallStates() {
        final FeatureTaskHolder<List<InstallState>> taskHolder = new FeatureTaskHolder<>();
        connector.postTask(new TaskRunnable(taskHolder) {
            @Override
            public void execute() {
                try {
                    Logger.i(TAG, "getAllInstallStates....");
                    ((IDynamicCore) (connectorOf(DynamicCoreClient.this).getService())).getAllInstallStates(
                            DynamicCoreClient.getPackageName(DynamicCoreClient.this),
                            DynamicCoreClient.createDefaultBundle(),
                            new InstallCallback<List<InstallState>>(DynamicCoreClient.this, taskHolder) {
                                @Override
                                public void onGetAllInstallStates(Bundle bundle) throws RemoteException {
                                    super.onGetAllInstallStates(bundle);
                                    // The reply bundle is parsed into a list of states rather than
                                    // a single state.
                                    List<InstallState> installStates = InstallStateParser.getInstallStates(bundle);
                                    taskHolder.notifyResult(installStates);
                                }
                            });
                } catch (RemoteException e) {
                    taskHolder.notifyFailure(new RuntimeException(e));
                    Logger.w(TAG, "getAllInstallStates....", e);
                }
            }
        });
        return taskHolder.getTask();
    }

    /**
     * abort install feature by sessionId
     *
     * @param sessionId session id
     * @return the code for abort install feature.
     */
    public final FeatureTask<Void> abortInstallFeature(final int sessionId) {
        final FeatureTaskHolder<Void> taskHolder = new FeatureTaskHolder<>();
        connector.postTask(new TaskRunnable(taskHolder) {
            @Override
            public void execute() {
                try {
                    Logger.i(TAG, "abortInstallFeature....");
                    ((IDynamicCore) (connectorOf(DynamicCoreClient.this).getService())).abortInstallFeature(
                            DynamicCoreClient.getPackageName(DynamicCoreClient.this), sessionId,
                            DynamicCoreClient.createDefaultBundle(),
                            new InstallCallback<Void>(DynamicCoreClient.this, taskHolder) {
                                @Override
                                public void onAbortInstallFeature(int code, Bundle bundle) throws RemoteException {
                                    super.onAbortInstallFeature(code, bundle);
                                    // The returned code is not checked; the task succeeds with
                                    // null whenever this callback fires.
                                    taskHolder.notifyResult(null);
                                }
                            });
                } catch (RemoteException e) {
                    taskHolder.notifyFailure(new RuntimeException(e));
                    Logger.w(TAG, "abortInstallFeature failed", e);
                }
            }
        });
        return taskHolder.getTask();
    }

    /**
     * delay install feature by feature name list
     *
     * @param featureNames feature name list
     * @return the code of installing feature after a delay
     */
    public final FeatureTask<Void> delayedInstallFeature(final List<String> featureNames) {
        final FeatureTaskHolder<Void> taskHolder = new FeatureTaskHolder<>();
        connector.postTask(new TaskRunnable(taskHolder) {
            @Override
            public void execute() {
                try {
                    Logger.i(TAG, "delayedInstallFeature...." + String.valueOf(featureNames));
                    ((IDynamicCore) (connectorOf(DynamicCoreClient.this).getService())).delayedInstallFeature(
                            DynamicCoreClient.getPackageName(DynamicCoreClient.this),
                            DynamicCoreClient.toFeatureBundles(featureNames),
                            DynamicCoreClient.createDefaultBundle(),
                            new InstallCallback<Void>(DynamicCoreClient.this, taskHolder) {
                                @Override
                                public void onDelayedInstallFeature(Bundle bundle) throws RemoteException {
                                    super.onDelayedInstallFeature(bundle);
                                    taskHolder.notifyResult(null);
                                }
                            });
                } catch (RemoteException e) {
                    taskHolder.notifyFailure(new RuntimeException(e));
                    Logger.w(TAG, "delayedInstallFeature....exception", e);
                }
            }
        });
        return taskHolder.getTask();
    }

    /**
     * delay uninstall feature by feature name list
     *
     * @param featureNames feature name list
     * @return the code of uninstalling feature after a delay
     */
    public final FeatureTask<Void> delayedUninstallFeature(final List<String> featureNames) {
        final FeatureTaskHolder<Void> taskHolder = new FeatureTaskHolder<>();
        connector.postTask(new TaskRunnable(taskHolder) {
            @Override
            public void execute() {
                try {
                    Logger.i(TAG, "delayedUninstallFeature...." + String.valueOf(featureNames));
                    ((IDynamicCore) (connectorOf(DynamicCoreClient.this).getService())).delayedUninstallFeature(
                            DynamicCoreClient.getPackageName(DynamicCoreClient.this),
                            DynamicCoreClient.toFeatureBundles(featureNames),
                            DynamicCoreClient.createDefaultBundle(),
                            new InstallCallback<Void>(DynamicCoreClient.this, taskHolder) {
                                @Override
                                public void onDelayedUninstallFeature(Bundle bundle) throws RemoteException {
                                    super.onDelayedUninstallFeature(bundle);
                                    taskHolder.notifyResult(null);
                                }
                            });
                } catch (RemoteException e) {
                    taskHolder.notifyFailure(new RuntimeException(e));
                    Logger.w(TAG, "delayedUninstallFeature....exception", e);
                }
            }
        });
        return taskHolder.getTask();
    }

    /**
     * Gets market package name.
     *
     * @param context the context
     * @return market package name
     */
    private String resolveMarketPackage(Context context) {
        // When this class was loaded by a different classloader than the context, the default name
        // is returned and the static marketPackageName is left as it was.
        if (!(context.getClassLoader().equals(DynamicCoreClient.class.getClassLoader()))) {
            Logger.i(TAG, "Not in the same classloader, no need to query for market name.");
            return "com.huawei.appmarket";
        }
        // The verify kit is asked for a verified package that offers DYNAMIC_SERVICE_ACTION as a
        // service. An empty answer falls back to ExtensionStarter's default, so the stored name is
        // never set from an empty result.
        String verifiedPackageName = new ServiceVerifyKit.Builder().setContext(context).setTargetComponent(new Intent(
                        DYNAMIC_SERVICE_ACTION), ServiceVerifyKit.Builder.ComponentType.SERVICE)
                .genVerifiedPackageName();
        if (!TextUtils.isEmpty(verifiedPackageName)) {
            marketPackageName = verifiedPackageName;
            Logger.i(TAG, "get market package name from kit successfully");
        } else {
            marketPackageName = ExtensionStarter.getDefaultPackageName(context);
        }
        Logger.i(TAG, "market package name...." + marketPackageName);
        return marketPackageName;
    }

    /**
     * Carries only the integer 3 under "version".
     */
    private static Bundle createVersionBundle() {
        Bundle versionBundle = new Bundle();
        versionBundle.putInt(VERSION_KEY, 3);
        return versionBundle;
    }
}
