/*
 * Forwards to FeatureInstaller's static methods: isSupported reports isInitialized, and canInstall
 * runs installDownloadedSplits.
 */
package com.huawei.hms.feature.dynamicinstall;

import android.content.Context;

/**
 * Delegate for {@link FeatureInstaller}.
 *
 */
public class InstallDelegate {

    public boolean isSupported() {
        return FeatureInstaller.isInitialized();
    }

    public boolean canInstall(Context context) {
        return FeatureInstaller.installDownloadedSplits(context);
    }
}
