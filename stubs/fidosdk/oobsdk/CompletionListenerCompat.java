package com.dorrotro.android.client.oobsdk;

import android.app.Activity;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;

/**
 * Stand-in for the FIDO SDK's body of OobReceiver.ICompletionListener's activity form, the older
 * callback: the receiver reports through the ActivityProxy form only, so this form does nothing.
 */
public final class CompletionListenerCompat {
    private CompletionListenerCompat() {
    }

    public static void onComplete(OobReceiver.ICompletionListener listener, Activity activity, ResultType resultType,
                                  String message, AppSDK2.Operation operation) {
    }
}
