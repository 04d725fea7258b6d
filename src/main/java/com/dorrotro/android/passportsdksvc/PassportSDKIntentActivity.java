/*
 * Runs one request carried as JSON in an Intent extra. The activity registers with a shared
 * ActivityTracker under an ID and then starts a background task on the IntentQueue executor. That
 * task parses the parameters, builds a remote-configured AppSDKPlus client and calls the method
 * named in the JSON. It finishes the activity through its proxy on every path and encodes the
 * result type, plus any session, profile or additional data, as a JSON string. onPostExecute wraps
 * that string in a result Intent and hands it to the tracker by ID, not through an activity
 * reference.
 */
package com.dorrotro.android.passportsdksvc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusJson;
import com.dorrotro.android.client.appsdk_plus.AuthenticationData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ActivityTracker;
import com.dorrotro.android.client.utils.IntentQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;

import org.json.JSONException;
import org.json.JSONObject;

public class PassportSDKIntentActivity extends Activity
{
    /**
     * Keys of the inner result object: RESULT_TYPE is written on every successful encoding, and
     * the other keys only when the called method returns matching data.
     */
    public static final String PROFILE_DATA = "profileData";
    public static final String SESSION_DATA = "sessionData";
    public static final String INFO_LIST = "infoList";
    public static final String ADDITIONAL_DATA = "additionalData";
    public static final String RESULT_TYPE = "ResultType";
    public static final String UAF_PROTOCOL_MESSAGE = "uafProtocolMessage";

    /**
     * Name of the Intent string extra that holds the JSON request parameters.
     */
    public final static String PASSPORT_SDK_PARAMS = "passportsdkparams";

    /**
     * Key under which the tracker knows this activity; it is saved in the instance state so a
     * recreated activity re-registers under the same ID instead of starting a second request.
     */
    private int activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i("PassportSDKIntentActivity", "onCreate");
        super.onCreate(savedInstanceState);

        // A null bundle means a first launch, so only then is a new ID made and the request
        // started; on recreation the running task is left to finish and report to the restored ID.
        if (savedInstanceState == null) {
            activityId = ActivityTracker.getActivityTracker().generateActivityId();
            ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);
            // Paired with finishRequest in onPostExecute.
            IntentQueue.startRequest();
            new PassportAPIProcessorTask(activityId).executeOnExecutor(IntentQueue.getExecutor(), ActivityProxy.createFromActivity(this));
        } else {
            activityId = savedInstanceState.getInt("activityId");
            ActivityTracker.getActivityTracker().onCreateActivity(activityId, this);
        }
    }

    /**
     * Ignoring back presses keeps the activity open until the task finishes it.
     */
    @Override
    public void onBackPressed()
    {
        // do nothing, i.e. ignore the event
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering by ID pairs with the onCreateActivity call in onCreate, which runs on both
        // first launch and recreation.
        ActivityTracker.getActivityTracker().onDestroyActivity(activityId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("activityId", activityId);
    }

    /**
     * Being static, the task holds no reference to the activity; it works through the
     * ActivityProxy passed to execute and reports back through the tracker by ID.
     */
    public static class PassportAPIProcessorTask extends AsyncTask<ActivityProxy, Void, String>
    {
        private final int activityId;

        public PassportAPIProcessorTask(int activityId) {
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: PassportAPIProcessorTask");
            this.activityId = activityId;
        }

        @Override
        public String doInBackground( ActivityProxy... ctxt )
        {
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: doInBackground");
            // Only the first proxy is read; onCreate passes exactly one.
            ActivityProxy activityProxy = ctxt[0];
            // Stays SUCCESS unless a catch block or the default branch replaces it.
            ResultType rc = ResultType.SUCCESS;

            JSONObject resultMsg = new JSONObject();
            Intent intent = activityProxy.getIntent();

            try {
                String incomingMsg = intent.getStringExtra(PASSPORT_SDK_PARAMS);
                Logger.i("PassportSDKIntentActivity", String.format("Incoming passport JSON: %s", incomingMsg));

                AppSdkPlusJson params = AppSdkPlusJson.deserialize(incomingMsg);

                // A null method reaches the AppSDKException catch below and is reported as
                // PROTOCOL_ERROR.
                if (params.method == null) {
                    throw new AppSDKException(ResultType.PROTOCOL_ERROR, "Unsupported method name provided");
                }

                // A new configuration and client are built from each request's own parameters, so
                // no client state carries over between requests.
                AppSdkPlusConfig config = new AppSdkPlusConfig(
                        params.regServerURL,
                        params.authServerURL,
                        params.serverAdapter,
                        true
                )
                        .setRemote(true)
                        .setProtocolType(params.protocolType);

                // Create object to communicate with remote service
                AppSDKPlus appSDKPlus = new AppSDKPlus(config, activityProxy.getApplicationContext());

                // Session keys are set only when the request supplies them.
                if (params.sessionKeys != null){
                    appSDKPlus.setSessionKeys(params.sessionKeys);
                }

                appSDKPlus.setSendDiscoveryInfo(params.sendDiscoveryInfo);

                // Only register, authenticate, transact and checkRegPossible add data to the
                // result; the other methods contribute just the result type, and any failure in
                // them reaches the catch blocks.
                switch (params.method) {
                    case register:
                        AuthenticationData regResult = appSDKPlus.register(activityProxy, params.sessionData, params.extras);
                        // Session data is added only when both the result and its session data are
                        // present.
                        if (regResult != null && regResult.sessionData != null) {
                            resultMsg.put(SESSION_DATA, new JSONObject(regResult.sessionData.getMap()));
                        }
                        break;
                    case authenticate:
                        AuthenticationData authResult = appSDKPlus.authenticate(activityProxy, params.sessionData, params.extras);
                        resultMsg.put(SESSION_DATA,new JSONObject(authResult.sessionData.getMap()));
                        // Profile data is optional for authenticate and transact, while their
                        // session data is always written.
                        if(authResult.profileData!=null) resultMsg.put(PROFILE_DATA,new JSONObject(authResult.profileData));
                        break;
                    case transact:
                        AuthenticationData transResult = appSDKPlus.transact(activityProxy, params.sessionData, params.transactionID, params.extras);
                        resultMsg.put(SESSION_DATA,new JSONObject(transResult.sessionData.getMap()));
                        if(transResult.profileData!=null) resultMsg.put(PROFILE_DATA,new JSONObject(transResult.profileData));
                        break;
                    case checkRegPossible:
                        AuthenticationData checkRegPossResult = appSDKPlus.checkRegPossible(activityProxy, params.sessionData, params.extras);
                        if (checkRegPossResult != null && checkRegPossResult.additionalInfo != null) {
                            resultMsg.put(ADDITIONAL_DATA, checkRegPossResult.additionalInfo);
                        }
                        break;
                    case checkAuthPossible:
                        // Without an appIDUrl the check uses the session data and extras; with one
                        // it uses the app ID and the policy.
                        if (params.appIDUrl == null){
                            appSDKPlus.checkAuthPossible(activityProxy, params.sessionData, params.extras);
                        }else {
                            appSDKPlus.checkAuthPossible(activityProxy, params.appIDUrl, params.policy);
                        }
                        break;
                    case checkTransPossible:
                        appSDKPlus.checkTransPossible(activityProxy, params.sessionData, params.transactionID, params.extras);
                        break;
                    case clearLocalRegistrations:
                        appSDKPlus.clearLocalRegistrations(activityProxy, params.appIDUrl, params.aaid);
                        break;
                    case hasPlatformAuthenticator:
                        appSDKPlus.hasPlatformAuthenticator(activityProxy);
                        break;
                    case deregister:
                        // The handle is read from the registration info, and a missing key makes
                        // getString throw JSONException, which is reported as FAILURE.
                        appSDKPlus.deleteRegistration(activityProxy, params.sessionData, params.jsonRegAuthrInfo.getString("handle"), params.extras);
                        break;
                    case update:
                        appSDKPlus.updateRegistration(activityProxy, params.sessionData, params.jsonRegAuthrInfo.getString("handle"), params.regData, params.extras);
                        break;
                    default:
                        // Any other method value yields PROTOCOL_ERROR without throwing.
                        rc = ResultType.PROTOCOL_ERROR;
                }
            } catch ( AppSDKException e ) {
                // SDK errors keep their own result type, while JSON and runtime errors collapse to
                // FAILURE.
                Logger.e("PassportSDKIntentActivity", "Problem during passport message processing", e);
                rc = e.getResultType();
            } catch ( JSONException e ) {
                Logger.e("PassportSDKIntentActivity", "Problem parsing passport message", e);
                rc = ResultType.FAILURE;
            } catch ( RuntimeException e ) {
                Logger.e("PassportSDKIntentActivity", "passport message processing failed due to RuntimeException", e);
                rc = ResultType.FAILURE;
            } finally {
                // finish runs on every path, so the activity closes before the result is built;
                // the result is still delivered by ID in onPostExecute.
                activityProxy.finish();
            }

            try {
                JSONObject resultMessage = new JSONObject();
                // Example: a successful authenticate gives an outer object in which
                // uafProtocolMessage holds the inner object, with sessionData and ResultType
                // SUCCESS, as a string, and additionalData is an empty string.
                resultMsg.put(RESULT_TYPE, rc.toString());
                resultMessage.put(UAF_PROTOCOL_MESSAGE, resultMsg.toString());
                resultMessage.put(ADDITIONAL_DATA, "");
                return resultMessage.toString();
            } catch (JSONException e) {
                Logger.e("PassportSDKIntentActivity", "Exception during PassportAPIProcessorTask JSON encoding", e);
            }
            // Reached only if encoding fails; the empty string is still passed to onPostExecute
            // and sent as the message.
            return "";
        }

        @Override
        public void onPostExecute(String resultMessage)
        {
            super.onPostExecute(resultMessage);
            Logger.i("PassportSDKIntentActivity", "PassportAPIProcessorTask: onPostExecute");

            // Runs on the main thread after doInBackground and releases the request started in
            // onCreate.
            IntentQueue.finishRequest();

            Intent resultData = new Intent();
            resultData.putExtra("message", resultMessage);
            resultData.putExtra("componentName", "com.dorrotro.android.passport2");
            // The error code is always the success code; the real outcome is the ResultType inside
            // the message.
            resultData.putExtra("errorCode", Outcome.SUCCESS.getUafErrorCode());
            resultData.putExtra("UAFIntentType", "UAF_OPERATION_RESULT");

            // The result goes to whichever activity the tracker holds under this ID, since the
            // task keeps no activity of its own.
            ActivityTracker.SetResultUpdater setResultUpdater = new ActivityTracker.SetResultUpdater(Activity.RESULT_OK, resultData);
            ActivityTracker.getActivityTracker().updateActivity(activityId, setResultUpdater);
        }
    }
}
