/*
 * Starts feature installation for the app by reading its install channel and calling
 * FeatureInstaller.install, then returns that call's result.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.content.Context;

import com.huawei.hms.feature.install.FeatureInstallManagerFactory;
import com.huawei.hms.feature.utils.Logger;

/**
 * Entry point for installing the app's features.
 *
 */
public class FeatureCompat {
    private static final String TAG = "FeatureCompat";

    /**
     * Install the features of the app.
     *
     * @param applicationContext the context.
     * @return install result.
     */
    public static boolean install(Context applicationContext) {
        Logger.i(TAG, "FeatureCompat install");
        return installViaChannel(applicationContext);
    }

    private static boolean installViaChannel(Context applicationContext) {
        Logger.i(TAG, "enter install channel.");
        boolean result = true;
        String channel = FeatureInstallManagerFactory.getAppFrom(applicationContext);
        Logger.i(TAG, "app channel: " + channel);
        // Both branches make the same call, so the result does not depend on the channel. The
        // channel only decides whether it is logged as info or as a warning.
        if ("hwmarket".equals(channel)
                || "hota".equals(channel)) {
            // channel market / hota.
            result = FeatureInstaller.install(applicationContext);
        } else {
            Logger.w(TAG, "other channel:" + channel);
            result = FeatureInstaller.install(applicationContext);
        }
        return result;
    }
}
