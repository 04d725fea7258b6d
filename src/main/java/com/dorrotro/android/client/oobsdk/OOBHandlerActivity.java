/*
 * Activity that receives an out-of-band message, either from intent extras or from a link in the
 * intent data, works out its payload and message type, and passes it to the OobReceiver singleton
 * for processing. The ActivityProxy created in onCreate is kept in step with the lifecycle through
 * onSaveInstanceState and onDestroy. The progress observer is enabled on each resume and disabled
 * only when the activity is finishing. When processing completes, OOBCompletionListener either
 * forwards to the receiver's completion listener or shows a toast and closes this activity.
 */
package com.dorrotro.android.client.oobsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.IProgressObserver;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ProgressObserverFactory;

public class OOBHandlerActivity extends AppCompatActivity {

    public final static String TAG = OOBHandlerActivity.class.getSimpleName();

    /**
     * Read by the completion listener to choose the toast text and to decide whether to finish the
     * whole task.
     */
    private OobReceiver.MessageType messageType;
    private String payload;
    private ActivityProxy proxy = null;
    private IProgressObserver progressObserver;

    /**
     * Static accessor taking the activity explicitly; the inner listener calls it with the outer
     * instance.
     */
    public static OobReceiver.MessageType getMessageType(OOBHandlerActivity OOBHandlerActivity) {
        return OOBHandlerActivity.messageType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        proxy = ActivityProxy.onActivityCreate(this, savedInstanceState);

        progressObserver = ProgressObserverFactory.getInstance().createProgressObserver(this);

        Intent launchIntent = getIntent();
        // Without intent data the message comes from the process_message and message_type extras;
        // a link without link_data is treated as a QR code, with the whole URL as payload.
        if (launchIntent.getData() == null) {
            payload = launchIntent.getStringExtra("process_message");
            messageType = (OobReceiver.MessageType) launchIntent.getSerializableExtra("message_type");
        } else {
            String linkData = launchIntent.getData().getQueryParameter("link_data");
            if (linkData == null) {
                payload = launchIntent.getData().toString();
                messageType = OobReceiver.MessageType.OOB_QR_CODE;
            } else {
                try {
                    // link_data is URL-safe Base64 without padding or line breaks, holding UTF-8
                    // JSON whose oobData string becomes the payload.
                    byte[] bytes = Base64.decode(linkData, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                    JsonElement jsonElement = JsonParser.parseString(new String(bytes, Charsets.utf8Charset));
                    payload = jsonElement.getAsJsonObject().get("oobData").getAsString();
                } catch (RuntimeException e) {
                    // On a decode or parse failure payload stays null, yet the message is still
                    // processed as an app link.
                    Logger.e(TAG, e.getMessage());
                }
                messageType = OobReceiver.MessageType.OOB_APPLINK;
            }
        }

        OobReceiver receiver = OobReceiver.instance();
        final OobReceiver.IStartListener startListener = receiver.getStartListener();
        // App links skip the start listener; for any other type, a listener returning false stops
        // processing and leaves the activity open.
        final boolean preProcessingSuccess = !OobReceiver.MessageType.OOB_APPLINK.equals(messageType);
        if (preProcessingSuccess && startListener != null && !startListener.onStart(this, messageType, payload)) {
            // do not process this message
            return;
        }

        // The receiver's completion listener is wrapped, so even a null delegate ends with a toast
        // and the activity closing.
        receiver.processMessage(proxy, payload, new OOBCompletionListener(receiver.getCompletionListener()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disabled only on a real finish, not when the activity is recreated after a configuration
        // change.
        if (isFinishing()) {
            progressObserver.disable();
        }
        proxy.onActivityDestroy(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        progressObserver.enable(this);
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        proxy.onActivitySaveSate(outState);
    }

    public class OOBCompletionListener implements OobReceiver.ICompletionListener {

        private final OobReceiver.ICompletionListener delegate;

        public OOBCompletionListener(OobReceiver.ICompletionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public final void onComplete(Activity activity, ResultType resultType, String message, AppSDK2.Operation operation) {
            // The Activity overload is routed through CompletionListenerCompat; the proxy overload
            // below holds the logic.
            CompletionListenerCompat.onComplete(this, activity, resultType, message, operation);
        }

        @Override
        public void onComplete(ActivityProxy proxy, ResultType resultType, String message, AppSDK2.Operation operation) {

            if (delegate != null) {
                delegate.onComplete(proxy, resultType, message, operation);
            } else {
                try {
                    // Runs the result handling against the activity the proxy currently holds; if
                    // that throws IllegalStateException, the error is logged and the activity is
                    // left open.
                    proxy.executeInActivity(activity -> showResultAndFinish(resultType, operation, proxy, activity));
                } catch (IllegalStateException e) {
                    Logger.e(TAG, "Failed to finish activity", e);
                }
            }
        }

        private void showResultAndFinish(ResultType resultType, AppSDK2.Operation operation, ActivityProxy proxy, Activity activity) {
            if(resultType != null) {
                String message;
                if(OobReceiver.MessageType.OOB_APPLINK.equals(OOBHandlerActivity.getMessageType(OOBHandlerActivity.this))) {
                    // do not show toast for resultType success and cancelled result type
                    // for oob app link case
                    if(resultType != ResultType.SUCCESS && resultType != ResultType.CANCELED) {
                        // will show toast only if we have error case
                        message = resultType.getMessage(OOBHandlerActivity.this);
                        Toast toast = Toast.makeText(OOBHandlerActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }else {
                    // Two result and operation pairs get fixed text; every other result falls back
                    // to the result type's own message.
                    if (resultType == ResultType.SUCCESS && operation == AppSDK2.Operation.OOB_REG) {
                        message = "Device is activated";
                    } else if (resultType == ResultType.NO_MATCH && operation == AppSDK2.Operation.OOB_AUTH) {
                        message = "No registrations found";
                    } else {
                        message = null;
                    }

                    if (message == null) {
                        message = resultType.getMessage(OOBHandlerActivity.this);
                    }
                    Toast toast = Toast.makeText(OOBHandlerActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            if(OobReceiver.MessageType.OOB_APPLINK.equals(OOBHandlerActivity.getMessageType(OOBHandlerActivity.this))) {
                // App links close every activity in this task's affinity; other types close only
                // this one.
                OOBHandlerActivity.this.finishAffinity();
            }else {
                // close the oob activity after completion for all other scenarios
                OOBHandlerActivity.this.finish();
            }

            // Reported with a null result after the finish has been requested.
            proxy.onResult(null);
        }
    }

}
