/*
 * Keeps one process-wide FeatureInfoProvider in an atomic reference that any thread can read or
 * set without locking. The compare-and-set in setInfo fills the slot only while it is empty.
 */
package com.huawei.hms.feature.install.featureinfo;

import java.util.concurrent.atomic.AtomicReference;

public class FeatureInfoHolder {
    private static final AtomicReference<FeatureInfoProvider> info = new AtomicReference<>();

    public static FeatureInfoProvider getInfo() {
        return info.get();
    }

    // only the first provider is kept
    public static void setInfo(FeatureInfoProvider newInfo) {
        while (!info.compareAndSet(null, newInfo) && info.get() == null) {
        }
    }
}
