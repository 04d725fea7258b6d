/*
 * Takes a request string from the "message" extra of an app that started this activity for a
 * result, processes it on a background thread through the ASM instance, and sends the response
 * back the same way. onCreate rejects callers it cannot identify, registers the activity with
 * ActivityTracker under an ID, and starts MessageProcessorTask. The task hands its result back by
 * that ID, so an instance recreated from saved state under the same ID receives it.
 * onSaveInstanceState keeps the ID across recreation.
 */
package com.dorrotro.android.client.asm.core.uaf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.ExceptionEncoder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.StrictTypeAdapter;

import java.util.ArrayList;

/**
 * Passes any data, that was sent by a calling application to the ASM service,
 * and calls necessary callback on return.
 */
public class AsmActivity extends Activity {

    public final static int resultCanceled = Activity.RESULT_CANCELED;

    private int activityId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String message = getIntent().getStringExtra("message");

        // getCallingActivity is null unless the activity was started with startActivityForResult,
        // and that is what makes the calling package available.
        ComponentName component = this.getCallingActivity();
        String calling_package_name = null;
        if (component != null) {
            calling_package_name = component.getPackageName();
        }
        // Without a caller package the request is not processed; the error text goes back in the
        // "message" extra with RESULT_CANCELED.
        if (calling_package_name == null || calling_package_name.equals("")) {
            String error = "Cannot obtain calling package name. ASM must be called via startActivityForResult.";
            Logger.e(TAG, error);
            Intent returnIntent = new Intent();
            returnIntent.putExtra("message", error);
            Logger.i(TAG, String.format("Send response back via Intent (result=%s): %s", resultCanceled, error));
            setResult(resultCanceled, returnIntent);
            finish();
        } else {
            Logger.i(TAG, String.format("Received request via Intent: %s", message));

            // Initialize activity tracker with a new activity ID or load the ID from a bundle.
            if (savedInstanceState == null) {
                // Only a fresh start launches the task. On recreation the first instance's task
                // still reports under the restored ID, so starting another would process the
                // request twice.
                activityId = ActivityTracker.getActivityTracker().generateActivityId();
                ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);

                MessageProcessorTask task = new MessageProcessorTask(message, calling_package_name, activityId);
                // The thread pool executor lets this task run alongside other AsyncTasks instead
                // of queueing behind them on the serial executor.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
            }
            else {
                activityId = savedInstanceState.getInt("activityId");
                ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this ID so the tracker no longer holds the destroyed instance.
        ActivityTracker.getActivityTracker().onDestroyActivity(activityId);
    }

    /**
     * Ignores the back button.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activityId", activityId);
    }

    public static final class MessageProcessorTask extends AsyncTask<AsmActivity, Void, String> {

        private final String message;
        private final String packageName;
        private final int activityId;
        /**
         * Static, so the version line is logged once per process across all tasks.
         */
        private static boolean configLogged = true;

        public MessageProcessorTask(String message, String packageName, int activityId) {
            this.message = message;
            this.packageName = packageName;
            this.activityId = activityId;
        }

        @Override
        public String doInBackground(AsmActivity... asmActivity) {
            AsmActivity receiver = asmActivity[0];
            if (configLogged) {
                Logger.i("ConfigReporter", String.format("ASMSDK Version : %s", "9.1.0.1100"));
                configLogged = false;
            }
            // The proxy wraps the activity for use during processing and is finished on both the
            // success and the failure path.
            ActivityProxy activityProxy = ActivityProxy.createFromActivity(receiver);
            String response = null;
            try {
                response = AsmFactory.createAsmInstance(receiver.getApplicationContext()).process(
                        message, activityProxy, this.packageName);
            } catch (RuntimeException ex) {
                Logger.e(TAG, String.format("Asm request processing failed on request: %s", message), ex);
                ASMResponse err_resp = new ASMResponse();
                err_resp.setOutcome(Outcome.FAILURE);
                if (err_resp.exts == null) {
                    err_resp.exts = new ArrayList<>();
                }
                if (ex instanceof AsmException) {
                    AsmException authEx = (AsmException) ex;
                    if (authEx.getExtensions() != null) {
                        err_resp.exts.addAll(authEx.getExtensions());
                    }
                }
                err_resp.exts.add(ExceptionEncoder.createExceptionExtension(ex));
                response = StrictTypeAdapter.GsonBuilder().create().toJson(err_resp);
            }
            activityProxy.finish();

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            Intent returnIntent = new Intent();
            // A null result still reports RESULT_OK, just without a "message" extra.
            if (result != null) {
                returnIntent.putExtra("message", result);
            }
            Logger.i(TAG, "Send response back via Intent (result = RESULT_OK)");
            // The result goes through the tracker by ID rather than to the activity passed to
            // doInBackground, so it reaches whichever instance is registered under that ID.
            ActivityTracker.SetResultUpdater updater = new ActivityTracker.SetResultUpdater(Activity.RESULT_OK, returnIntent);
            ActivityTracker.getActivityTracker().updateActivity(activityId, updater);
        }
    }

    private static final String TAG = "AsmActivity";
}
