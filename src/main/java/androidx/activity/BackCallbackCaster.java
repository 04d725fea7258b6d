/*
 * Casts an untyped object to OnBackInvokedCallback; an object of any other type throws
 * ClassCastException.
 */
package androidx.activity;

import android.window.OnBackInvokedCallback;

public final class BackCallbackCaster {

    public static OnBackInvokedCallback toBackInvokedCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }
}
