/*
 * Chooses which FeatureInstallManager an app gets, based on a channel name. Channels map to
 * manager instances in a static registry. create fills in two reserved names, and callers may add
 * others through registerChannelStrategy, which also passes their filter settings to
 * BroadcastHandlerManager. getAppFrom resolves the channel once and caches it in a static field,
 * preferring a caller-registered channel over the value read from the app's meta data. For the two
 * reserved channels, create asks RemoteFeatureManager whether a higher remote version exists and
 * returns a remote proxy if so. Otherwise it returns the registry entry for the channel, or a new
 * FeatureInstallManagerImpl when none matches.
 */
package com.huawei.hms.feature.install;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.feature.broadcast.ActionType;
import com.huawei.hms.feature.broadcast.BroadcastHandlerManager;
import com.huawei.hms.feature.remote.RemoteApkInstallerProxy;
import com.huawei.hms.feature.remote.RemoteFeatureManager;
import com.huawei.hms.feature.utils.Logger;
import com.huawei.hms.feature.utils.SplitApkDigests;

import java.util.HashMap;
import java.util.Map;

public class FeatureInstallManagerFactory {
    private static final String TAG = "FeatureInstallManagerFactory";

    // channel registry, keyed by channel name
    private static Map<String, FeatureInstallManager> channelRegistry = new HashMap<>();
    /**
     * Cached result of getAppFrom; once it is non-null it is never recomputed, so channels
     * registered after the first lookup do not change it.
     */
    private static String appFrom = null;

    /**
     * Runs on every create call, so each call replaces the two reserved entries with new instances
     * bound to the latest context.
     */
    private static void registerDefaultChannels(Context context) {

        channelRegistry.put("hwmarket", new FeatureInstallManagerImpl(context));
        channelRegistry.put("hota", new FeatureInstallManagerImpl(context));
    }

    private static FeatureInstallManager selectLocalManager(Context context) {
        // load channel from registered info by API
        String appFrom = getAppFrom(context);
        Logger.i(TAG, "use channel: " + appFrom);
        if (channelRegistry.containsKey(appFrom)) {
            return channelRegistry.get(appFrom);
        }
        Logger.w(TAG, "unknown app channel, please check your meta data.");
        // An unmatched channel still gets a working local manager rather than null.
        return new FeatureInstallManagerImpl(context);
    }

    private static boolean isDefaultStrategy(Context context) {
        String appFrom = getAppFrom(context);
        Logger.i(TAG, "The channel strategy is:" + appFrom);
        return TextUtils.equals(appFrom, "hwmarket") || TextUtils.equals(appFrom, "hota");
    }

    /**
     * Create FeatureInstallManager automatically
     */
    public static FeatureInstallManager create(Context context) {
        boolean remoteMode = false;
        Logger.i(TAG, "create remoteMode " + remoteMode);
        registerDefaultChannels(context);
        // Scenario-1: non-default strategy, so use local manager
        if (!isDefaultStrategy(context)) {
            Logger.i(TAG, "Not default strategy, no need to check remote mode.");
            return selectLocalManager(context);
        }
        // Scenario-2: default strategy
        try {
            remoteMode = RemoteFeatureManager.getInstance(context).isRemoteVersionHigher(context);
            Logger.i(TAG, "exist higher remote version: " + remoteMode);
        } catch (Exception e) {
            Logger.w(TAG, "query remoteMode fail, use local mode ...");
        }

        if (remoteMode) {
            return new RemoteApkInstallerProxy(context);
        }
        // use local manager, choose by app custom channel
        return selectLocalManager(context);
    }

    // get app channel information
    public static String getAppFrom(Context context) {
        if (appFrom != null) {
            return appFrom;
        }
        // Only a caller-registered channel qualifies here; if several exist, the one visited last
        // in the map's iteration order is kept.
        for (String channel : channelRegistry.keySet()) {
            if (!TextUtils.equals(channel, "hwmarket") && !TextUtils.equals(channel, "hota")) {
                appFrom = channel;
            }
        }

        if (!TextUtils.isEmpty(appFrom)) {
            return appFrom;
        }
        Logger.i(TAG, "No registered channel info by API, check the meta data.");
        appFrom = SplitApkDigests.readAppChannel(context);
        return appFrom;
    }

    // register channel processors by user
    public static void registerChannelStrategy(String channelName, FeatureInstallManager installerImpl,
                                               ActionType filterStrategy,
                                               String filterType) {
        Logger.i(TAG, "registerChannelStrategy");
        registerChannel(channelName, installerImpl);
        BroadcastHandlerManager.registerFilterStrategy(channelName, filterStrategy, filterType);
    }

    // register channel processors
    private static void registerChannel(String channelName, FeatureInstallManager installerImpl) {
        // Reserved names are rejected, so callers cannot put their own managers under the names
        // that create fills in.
        if (TextUtils.equals(channelName, "hwmarket") || TextUtils.equals(channelName, "hota")) {
            Logger.w(TAG, "invalid channel name.");
            return;
        }
        channelRegistry.put(channelName, installerImpl);
    }
}
