/*
 * Maps broadcast actions to handler objects and builds the IntentFilter used to receive them. Each
 * channel name is tied to an ActionType, which supplies five action strings, and to the permission
 * its broadcasts must carry. Registration places each of those strings in one of five action sets,
 * and getBroadcastHandler looks an incoming action up in those sets. The "hwmarket" and "hota"
 * channels are registered when the class loads. Other callers may add channels but cannot replace
 * these two. An optional interceptor gets the first chance to supply a handler.
 */
package com.huawei.hms.feature.broadcast;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.huawei.hms.feature.broadcast.handler.DownloadCompleteHandler;
import com.huawei.hms.feature.broadcast.handler.DownloadProcessHandler;
import com.huawei.hms.feature.broadcast.handler.InstallCompleteHandler;
import com.huawei.hms.feature.broadcast.handler.InstallConfirmBroadcastHandler;
import com.huawei.hms.feature.broadcast.handler.LocalApkHandler;
import com.huawei.hms.feature.utils.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BroadcastHandlerManager {
    private static final String DYNAMIC_INSTALL_PERMISSION = "com.huawei.appmarket.permission.dynamic_install";
    /**
     * The agreement action is empty for this channel, so the empty string enters
     * personAgreementActions but is kept out of the filter by addActionIfNotEmpty.
     */
    private static final ActionType HOTA_ACTION_TYPE = new ActionType("com.huawei.hwouc.dynamic.action.INSTALL_CONFIRM", "", "com.huawei.hwouc.dynamic.action.DOWNLOAD_PROGRESS", "com.huawei.hwouc.dynamic.action.DOWNLOAD_COMPLETED", "com.huawei.hwouc.dynamic.action.INSTALL_COMPLETED");
    private static final String HWOUC_PERMISSION = "com.huawei.hwouc.permission.DYNAMIC_FEATURE";
    private static final ActionType HWMARKET_ACTION_TYPE = new ActionType("com.huawei.appgallery.dynamic.action.INSTALL_CONFIRM", "com.huawei.appgallery.dynamic.action.AGREEMENT_CONFIRM", "com.huawei.appgallery.dynamic.action.DOWNLOAD_PROGRESS", "com.huawei.appgallery.dynamic.action.DOWNLOAD_COMPLETED", "com.huawei.appgallery.dynamic.action.INSTALL_COMPLETED");
    private static final String TAG = "BroadcastHandlerManager";
    /**
     * Keyed by channel name. A repeated name replaces the entry, but the earlier ActionType's
     * actions stay in the five sets, so getBroadcastHandler still matches them.
     */
    private static Map<String, ActionType> actionTypes = new HashMap();
    private static Set<String> bigPackageActions = new HashSet();
    private static IBroadcastInterceptor broadcastInterceptor;
    /**
     * Package-private and read by FeatureInstallListenerRegistry to choose the permission passed
     * to registerReceiver for the app's source channel.
     */
    static Map<String, String> channelPermissions = new HashMap();
    private static Set<String> downloadCompleteActions = new HashSet();
    private static Set<String> downloadProcessActions = new HashSet();
    private static Set<String> installCompleteActions = new HashSet();
    private static Set<String> personAgreementActions = new HashSet();

    public interface IBroadcastInterceptor {
        IHWMarketBroadcastHandler intercept(String str);
    }

    static {
        // Runs once when the class loads, so both built-in channels exist before any filter is
        // built or any handler is looked up.
        registerChannel("hwmarket", HWMARKET_ACTION_TYPE, DYNAMIC_INSTALL_PERMISSION);
        registerChannel("hota", HOTA_ACTION_TYPE, "com.huawei.hwouc.permission.DYNAMIC_FEATURE");
    }

    /**
     * Skips null and empty strings, so a channel can leave some of its five actions unset without
     * adding a blank action to the filter.
     */
    private static void addActionIfNotEmpty(IntentFilter intentFilter, String str) {
        if (!TextUtils.isEmpty(str)) {
            intentFilter.addAction(str);
        }
    }

    /**
     * A new handler instance is created for each call. A null intent, a null action or an action
     * found in no set gives null.
     */
    public static IHWMarketBroadcastHandler getBroadcastHandler(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            Logger.w(TAG, "invalid intent or action: null.");
            return null;
        }
        String action = intent.getAction();
        IBroadcastInterceptor iBroadcastInterceptor = broadcastInterceptor;
        // A non-null result from the interceptor overrides the built-in lookup; a null result
        // falls through to the sets.
        if (iBroadcastInterceptor != null) {
            IHWMarketBroadcastHandler intercept = iBroadcastInterceptor.intercept(action);
            if (intercept != null) {
                return intercept;
            }
        }
        // The sets are checked in a fixed order, so an action string present in more than one set
        // gets the handler of the first set that holds it.
        if (bigPackageActions.contains(action)) {
            return new InstallConfirmBroadcastHandler();
        }
        if (personAgreementActions.contains(action)) {
            return new LocalApkHandler();
        }
        if (downloadProcessActions.contains(action)) {
            return new DownloadProcessHandler();
        }
        if (downloadCompleteActions.contains(action)) {
            return new DownloadCompleteHandler();
        }
        if (installCompleteActions.contains(action)) {
            return new InstallCompleteHandler();
        }
        Logger.w(TAG, "invalid broadcast action.");
        return null;
    }

    /**
     * The filter holds the actions of every registered channel together. The permission, by
     * contrast, is chosen later for one channel only.
     */
    public static IntentFilter makeBroadcastFilter() {
        IntentFilter intentFilter = new IntentFilter();
        if (actionTypes.isEmpty()) {
            Logger.w(TAG, "The actionMap is empty.");
        } else {
            Iterator<ActionType> it = actionTypes.values().iterator();
            while (it.hasNext()) {
                ActionType next = it.next();
                // Null ActionType values are skipped here.
                if (next != null) {
                    addActionIfNotEmpty(intentFilter, next.getBigPackageAction());
                    addActionIfNotEmpty(intentFilter, next.getPersonAgreementAction());
                    addActionIfNotEmpty(intentFilter, next.getDownloadProcessAction());
                    addActionIfNotEmpty(intentFilter, next.getDownloadCompleteAction());
                    addActionIfNotEmpty(intentFilter, next.getInstallCompleteAction());
                }
            }
        }
        return intentFilter;
    }

    /**
     * The two built-in channel names are refused with a warning, so their actions and permissions
     * cannot be replaced through this method.
     */
    public static void registerFilterStrategy(String str, ActionType actionType, String str2) {
        if (TextUtils.equals(str, "hwmarket") || TextUtils.equals(str, "hota")) {
            Logger.w(TAG, "invalid channel name.");
        } else {
            registerChannel(str, actionType, str2);
        }
    }

    /**
     * Shared by the static initializer and registerFilterStrategy. It dereferences actionType
     * directly, so the ActionType must not be null.
     */
    private static void registerChannel(String str, ActionType actionType, String str2) {
        actionTypes.put(str, actionType);
        bigPackageActions.add(actionType.getBigPackageAction());
        personAgreementActions.add(actionType.getPersonAgreementAction());
        downloadProcessActions.add(actionType.getDownloadProcessAction());
        downloadCompleteActions.add(actionType.getDownloadCompleteAction());
        installCompleteActions.add(actionType.getInstallCompleteAction());
        channelPermissions.put(str, str2);
    }

    /**
     * A null argument is ignored with a warning, so once an interceptor is set it can be replaced
     * but not cleared.
     */
    public static void setBroadcastInterceptor(IBroadcastInterceptor iBroadcastInterceptor) {
        if (iBroadcastInterceptor == null) {
            Logger.w(TAG, "broadcast interceptor is null, no need to set interceptor.");
        } else {
            broadcastInterceptor = iBroadcastInterceptor;
        }
    }
}
