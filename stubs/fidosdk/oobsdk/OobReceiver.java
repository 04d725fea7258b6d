package com.dorrotro.android.client.oobsdk;

import android.app.Activity;
import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the FIDO SDK's receiver of out-of-band messages (a QR code, an app link, a pending
 * authentication's raw data). It hands the message to the SDK's device client (AppSDK2.java) and
 * reports that client's answer; a pending
 * authentication that the user rejects (the extra cancelPendingAuth) needs no authenticator and
 * ends CANCELED; an empty message is INVALID_QR. The work runs off the calling thread, as the SDK
 * does. Which operation a message asks for is the FIDO server's to tell: none is reported.
 * This app sets no start or completion listener of its own.
 */
public final class OobReceiver {

    /** How the message reached the app. */
    public enum MessageType { OOB_QR_CODE, OOB_APPLINK }

    /** Asked before a QR code is processed; false stops it. */
    public interface IStartListener {
        boolean onStart(Activity activity, MessageType messageType, String payload);
    }

    /** Told the outcome of a processed message. */
    public interface ICompletionListener {
        default void onComplete(Activity activity, ResultType resultType, String message, AppSDK2.Operation operation) {
            CompletionListenerCompat.onComplete(this, activity, resultType, message, operation);
        }

        void onComplete(ActivityProxy proxy, ResultType resultType, String message, AppSDK2.Operation operation);
    }

    private static final OobReceiver INSTANCE = new OobReceiver();

    private IStartListener startListener;
    private ICompletionListener completionListener;

    private OobReceiver() {
    }

    public static OobReceiver instance() {
        return INSTANCE;
    }

    public IStartListener getStartListener() {
        return startListener;
    }

    public ICompletionListener getCompletionListener() {
        return completionListener;
    }

    public void processMessage(ActivityProxy proxy, String message, ICompletionListener listener) {
        processMessage(proxy, message, listener, new HashMap<>());
    }

    public void processMessage(ActivityProxy proxy, String message, ICompletionListener listener, HashMap<String, String> extras) {
        final Map<String, String> params = extras == null ? new HashMap<>() : new HashMap<>(extras);
        new Thread(() -> {
            Context context = proxy.getApplicationContext();
            ResultType status;
            if ("true".equals(params.get("cancelPendingAuth"))) {
                status = ResultType.CANCELED;
            } else if (message == null || message.isEmpty()) {
                status = ResultType.INVALID_QR;
            } else {
                AppSDK2.RPData data = new AppSDK2.RPData();
                data.OOBData = message;
                status = new AppSDK2(context, ProtocolType.UAF).process(data, message).status;
            }
            listener.onComplete(proxy, status, status.getMessage(context), null);
        }, "oob-receiver").start();
    }
}
