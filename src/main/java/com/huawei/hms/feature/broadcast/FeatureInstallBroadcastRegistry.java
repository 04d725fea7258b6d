/*
 * Receives split-install broadcasts, turns each into an InstallState through the handler
 * BroadcastHandlerManager picks for the intent, and passes that state to registered listeners. A
 * state with status 3 that carries internal intents is first handed to the interceptor, except for
 * a system app on Android 7.0. The interceptor's callback later posts a derived state with status
 * 5, or status 6 with an error code, to the main thread. Once the splits are verified, the
 * callback instead re-sends the broadcast marked triggered_by_app.
 */
package com.huawei.hms.feature.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.feature.model.InstallState;
import com.huawei.hms.feature.utils.IntentCopier;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SplitApkDigests;

public class FeatureInstallBroadcastRegistry extends FeatureInstallListenerRegistry<InstallState> {
    private static final String LOG_TAG = "LocalApk-FeatureInstallListenerRegistry";

    /**
     * Created lazily by the synchronized getInstance, so only one registry is built; later calls
     * ignore their context argument.
     */
    private static FeatureInstallListenerRegistry instance = null;

    private final BroadcastInterceptor interceptor;

    /**
     * Interceptor callbacks arrive on a background thread, so their notifications are posted to
     * the main thread through this handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FeatureInstallBroadcastRegistry(final Context context) {
        this(context, HandlerHolder.getHandler());
    }

    private FeatureInstallBroadcastRegistry(final Context context, final BroadcastInterceptor interceptor) {
        super(context);
        this.interceptor = interceptor;
    }

    @Override
    public final void handleBroadcast(final Context context, final Intent intent) {
        if (context != null && intent != null) {
            Logger.i(LOG_TAG, "begin handle broadcast ...");
            IHWMarketBroadcastHandler broadcastHandler = BroadcastHandlerManager.getBroadcastHandler(intent);
            // Intents that no handler recognises are dropped without notifying anyone.
            if (broadcastHandler == null) {
                return;
            }

            final InstallState installState = broadcastHandler.makeSessionState(intent);
            Logger.d(LOG_TAG, "featureInstallSessionState : " + installState);
            if (installState.status() == 3
                    && interceptor != null && installState.mInternalIntents != null) {
                // A system app on Android 7.0 (API 24) skips interception, and listeners get the
                // status-3 state unchanged.
                if (SplitApkDigests.isSystemApp(context, true) && Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    Logger.w(LOG_TAG, "Android 7.0 return apk list \uff0cbut it is System app  ");
                    notifyListeners(installState);
                    return;
                }
                interceptBroadcast(context, intent, installState);
            } else {
                notifyListeners(installState);
            }
        } else {
            Logger.w(LOG_TAG, "The context or intent is null.");
        }
    }

    private void interceptBroadcast(final Context context, final Intent intent, final InstallState installState) {
        if (interceptor != null && installState.mInternalIntents != null) {
            // The callback captures the original broadcast intent and state; onInstalled and
            // onFailed report through the main handler, while onVerified only re-sends the
            // broadcast.
            InterceptCallback callback = new InterceptCallback() {
                @Override
                public void onInstalled() {
                    notifyInstallState(installState, 5, 0);
                }

                @Override
                public void onVerified() {
                    // Marking the intent before sending a copy from IntentCopier makes the second
                    // pass through intercept skip copying and go to install. A broadcast already
                    // marked is not re-sent, so the re-send happens at most once per intent.
                    boolean triggeredByApp = intent.getBooleanExtra("triggered_by_app", false);
                    if (!triggeredByApp) {
                        intent.putExtra("triggered_by_app", true);
                        context.sendBroadcast(IntentCopier.copy(intent));
                    } else {
                        Logger.i(LOG_TAG, "send broadcast after verified.");
                    }
                }

                @Override
                public Intent getIntent() {
                    return intent;
                }

                @Override
                public void onFailed(int errorCode) {
                    notifyInstallState(installState, 6, errorCode);
                }
            };
            interceptor.intercept(installState.mInternalIntents, callback);
        }
    }

    /**
     * The derived state is built from the original state with the given status and error code
     * inside the posted Runnable, on the main thread.
     */
    private void notifyInstallState(final InstallState installState, final int status, final int errorCode) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(installState.makeSessionState(status, errorCode));
            }
        });
    }

    public static synchronized FeatureInstallListenerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureInstallBroadcastRegistry(context);
        }
        return instance;
    }

    public static String getTag2() {
        return LOG_TAG;
    }
}
