package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.dorrotro.android.client.appsdk.jsonapi.QuickData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the FIDO UAF client SDK's device client (see AppSDKPlus.java), which works with the
 * device's FIDO authenticators. This machine has none: discovery lists no authenticator, no
 * authentication is possible for any enrollment (NO_MATCH), and the UAF operations answer
 * NOT_INSTALLED, as the SDK does on a device without an authenticator.
 */
public class AppSDK2 {

    /** The UAF operations that a relying party asks the client for. */
    public enum Operation { REG, OOB_REG, AUTH, OOB_AUTH, DELETE_REG }

    /** What the relying party hands with an operation. */
    public static class RPData {
        public boolean checkPolicy;
        public String OOBData;
        public Map<String, String> channelBindings;
        public ExtensionList extensions;
        public QuickData quickData;
        private Activity callerActivity;

        public void setCallerActivity(Activity activity) {
            callerActivity = activity;
        }
    }

    /** The client's answer: its status, the message for the server and any detail. */
    public static class ResponseData {
        public ResultType status;
        public String message;
        public String additionalData;

        ResponseData(ResultType status, String message, String additionalData) {
            this.status = status;
            this.message = message;
            this.additionalData = additionalData;
        }
    }

    private final Context context;
    private final ProtocolType protocol;

    public AppSDK2(Context context, ProtocolType protocol) {
        this.context = context.getApplicationContext();
        this.protocol = protocol;
    }

    /** The device's authenticators: none here. */
    public JSONObject discover(Activity activity) {
        try {
            return new JSONObject().put("availableAuthenticators", new JSONArray());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's id, as Android gives it to this app. */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public ResultType checkAuthPossible(Activity activity, String enrollmentId) {
        return ResultType.NO_MATCH;
    }

    public ResultType checkAuthPossible(Activity activity, String enrollmentId, String keyId) {
        return ResultType.NO_MATCH;
    }

    /** Registrations are kept by authenticators; without one there is nothing to clear. */
    public void clearLocalRegistrations(Activity activity, String userId, String enrollmentId) {
    }

    public ResponseData initOperation(Operation operation, RPData data) throws AppSDKException {
        return new ResponseData(ResultType.NOT_INSTALLED, "", protocol + " " + operation + ": no FIDO authenticator on this device");
    }

    public ResponseData process(RPData data, String message) throws AppSDKException {
        return new ResponseData(ResultType.NOT_INSTALLED, "", protocol + ": no FIDO authenticator on this device");
    }
}
