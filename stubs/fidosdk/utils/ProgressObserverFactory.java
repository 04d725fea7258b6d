package com.dorrotro.android.client.utils;

import android.app.Activity;

/**
 * Stand-in for the FIDO SDK's factory of progress observers: the app sets no factory of its own,
 * so each screen gets the SDK's ProgressObserver dialog.
 */
public final class ProgressObserverFactory {
    private static final ProgressObserverFactory INSTANCE = new ProgressObserverFactory();

    private ProgressObserverFactory() {
    }

    public static ProgressObserverFactory getInstance() {
        return INSTANCE;
    }

    public IProgressObserver createProgressObserver(Activity activity) {
        return new ProgressObserver(activity);
    }
}
