/*
 * Adapts an extension processor's start call: startWithProxy forwards to processor.start with the
 * proxy's worker activity, and startUnsupported always throws UnsupportedOperationException.
 */
package com.dorrotro.android.client.extension;

import android.app.Activity;

import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

public final class ExtensionProcessorStarter {

    public static void startWithProxy(IExtensionProcessor processor, IExtensionList extensions, HashMap params, ActivityProxy proxy) {
        processor.start(extensions, params, proxy.getWorkerActivity());
    }

    @Deprecated
    public static void startUnsupported(IExtensionProcessor processor, IExtensionList extensions, HashMap params, Activity workerActivity) {
        throw new UnsupportedOperationException();
    }

}
