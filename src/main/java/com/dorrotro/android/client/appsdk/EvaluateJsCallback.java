/*
 * Casts the value from a WebView script evaluation to String and passes it to
 * WebAppSDK.onJsResult.
 */
package com.dorrotro.android.client.appsdk;

import android.webkit.ValueCallback;

public final class EvaluateJsCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(final Object result) {
        WebAppSDK.onJsResult((String) result);
    }
}
