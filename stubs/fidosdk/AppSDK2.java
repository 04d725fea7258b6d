package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.dorrotro.android.client.appsdk.jsonapi.QuickData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Stand-in for the FIDO UAF client SDK's device client (see AppSDKPlus.java): it reads the UAF
 * requests that the relying party's server sends (registration, authentication, deregistration),
 * checks their policy against the device's authenticator, builds the final challenge parameters
 * and hands the authenticator (UafAuthenticator.java, the device's stand-in) their hash, and
 * answers the UAF response with the authenticator's assertion. On a device that can't verify a
 * strong biometric there is no authenticator: discovery lists none, no authentication is possible
 * (NO_MATCH) and the operations answer NOT_INSTALLED.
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
    private final UafAuthenticator authenticator;

    public AppSDK2(Context context, ProtocolType protocol) {
        this.context = context.getApplicationContext();
        this.protocol = protocol;
        this.authenticator = new UafAuthenticator(this.context);
    }

    /** The device's authenticators: the biometric one where the device has a strong biometric. */
    public JSONObject discover(Activity activity) {
        try {
            JSONArray found = new JSONArray();
            if (authenticator.isAvailable()) {
                found.put(authenticator.describe());
            }
            return new JSONObject().put("availableAuthenticators", found);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's id, as Android gives it to this app. */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** SUCCESS when the authenticator holds a key for the relying party (enrollmentId is its app id). */
    public ResultType checkAuthPossible(Activity activity, String enrollmentId) {
        return checkAuthPossible(activity, enrollmentId, null);
    }

    public ResultType checkAuthPossible(Activity activity, String enrollmentId, String keyId) {
        if (authenticator.isAvailable()) {
            for (UafAuthenticator.Registration registration : authenticator.registrations()) {
                if (registration.appId.equals(enrollmentId) && (keyId == null || registration.keyId.equals(keyId))) {
                    return ResultType.SUCCESS;
                }
            }
        }
        return ResultType.NO_MATCH;
    }

    /** Deletes the authenticator's keys of the user (and of the relying party, when one is named). */
    public void clearLocalRegistrations(Activity activity, String userId, String enrollmentId) {
        for (UafAuthenticator.Registration registration : authenticator.registrations()) {
            if ((userId == null || userId.equals(registration.username))
                    && (enrollmentId == null || enrollmentId.equals(registration.appId))) {
                authenticator.delete(registration.keyId);
            }
        }
    }

    /**
     * The message that starts an operation on the server: the UAF operation it asks for and, for
     * the out-of-band ones, the out-of-band data.
     */
    public ResponseData initOperation(Operation operation, RPData data) throws AppSDKException {
        if (!authenticator.isAvailable()) {
            return new ResponseData(ResultType.NOT_INSTALLED, "", protocol + " " + operation + ": no FIDO authenticator on this device");
        }
        try {
            JSONObject message = new JSONObject().put("op", operation == Operation.REG || operation == Operation.OOB_REG ? "Reg"
                    : operation == Operation.DELETE_REG ? "Dereg" : "Auth");
            if (data.OOBData != null) {
                message.put("oobData", data.OOBData);
            }
            return new ResponseData(ResultType.SUCCESS, message.toString(), null);
        } catch (JSONException e) {
            throw new AppSDKException(ResultType.ENCODING_ERROR, e);
        }
    }

    /**
     * Processes a server's message: a UAF request is answered with the UAF response (or, when the
     * relying party only checks its policy, with an empty message once the authenticator can meet
     * it); an empty message or a JSON object, the server's answer that ends an operation (the
     * object may carry the app's quick authentication data, see QuickData.fromServer), leaves
     * nothing to do.
     */
    public ResponseData process(RPData data, String message) throws AppSDKException {
        if (!authenticator.isAvailable()) {
            return new ResponseData(ResultType.NOT_INSTALLED, "", protocol + ": no FIDO authenticator on this device");
        }
        if (message == null || message.trim().isEmpty() || message.trim().startsWith("{")) {
            return new ResponseData(ResultType.SUCCESS, "", null);
        }
        JSONObject request;
        String op;
        try {
            request = new JSONArray(message).getJSONObject(0);
            op = request.getJSONObject("header").getString("op");
        } catch (JSONException e) {
            return new ResponseData(ResultType.PROTOCOL_ERROR, "", "not a UAF message");
        }
        try {
            switch (op) {
                case "Reg":
                    return register(data, request);
                case "Auth":
                    return authenticate(data, request);
                case "Dereg":
                    return deregister(request);
                default:
                    return new ResponseData(ResultType.PROTOCOL_ERROR, "", "unknown UAF operation " + op);
            }
        } catch (JSONException e) {
            return new ResponseData(ResultType.PROTOCOL_ERROR, "", e.getMessage());
        } catch (GeneralSecurityException e) {
            throw new AppSDKException(ResultType.FAILURE, e);
        }
    }

    private ResponseData register(RPData data, JSONObject request) throws JSONException, GeneralSecurityException {
        JSONObject header = request.getJSONObject("header");
        if (!accepts(request.optJSONObject("policy"), null)) {
            return new ResponseData(ResultType.NO_MATCH, "", "the policy accepts no authenticator of this device");
        }
        if (data.checkPolicy) {
            return new ResponseData(ResultType.SUCCESS, "", null);
        }
        String appId = appId(header);
        String fcParams = finalChallengeParams(appId, request.getString("challenge"), data);
        ResultType verified = verifyUser(data);
        if (verified != ResultType.SUCCESS) {
            return new ResponseData(verified, "", "user verification");
        }
        byte[] assertion = authenticator.register(appId, request.optString("username"), hash(fcParams));
        return new ResponseData(ResultType.SUCCESS, response(header, fcParams, assertion), null);
    }

    private ResponseData authenticate(RPData data, JSONObject request) throws JSONException, GeneralSecurityException {
        JSONObject header = request.getJSONObject("header");
        String appId = appId(header);
        UafAuthenticator.Registration chosen = null;
        for (UafAuthenticator.Registration registration : authenticator.registrations()) {
            if (registration.appId.equals(appId) && accepts(request.optJSONObject("policy"), registration.keyId)) {
                chosen = registration;
                break;
            }
        }
        if (chosen == null) {
            return new ResponseData(ResultType.NO_MATCH, "", "no registration of this device for " + appId);
        }
        if (data.checkPolicy) {
            return new ResponseData(ResultType.SUCCESS, "", null);
        }
        String fcParams = finalChallengeParams(appId, request.getString("challenge"), data);
        ResultType verified = verifyUser(data);
        if (verified != ResultType.SUCCESS) {
            return new ResponseData(verified, "", "user verification");
        }
        byte[] assertion = authenticator.authenticate(chosen, hash(fcParams));
        return new ResponseData(ResultType.SUCCESS, response(header, fcParams, assertion), null);
    }

    private ResponseData deregister(JSONObject request) throws JSONException, GeneralSecurityException {
        String appId = appId(request.getJSONObject("header"));
        JSONArray authenticators = request.getJSONArray("authenticators");
        for (int i = 0; i < authenticators.length(); i++) {
            JSONObject named = authenticators.getJSONObject(i);
            String aaid = named.optString("aaid");
            String keyId = named.optString("keyID");
            if (!aaid.isEmpty() && !aaid.equals(UafAuthenticator.AAID)) {
                continue;
            }
            for (UafAuthenticator.Registration registration : authenticator.registrations()) {
                if (registration.appId.equals(appId) && (keyId.isEmpty() || keyId.equals(registration.keyId))) {
                    authenticator.delete(registration.keyId);
                }
            }
        }
        return new ResponseData(ResultType.SUCCESS, "", null);
    }

    private ResultType verifyUser(RPData data) {
        if (Looper.getMainLooper().isCurrentThread()) {
            return ResultType.FAILURE;
        }
        return authenticator.verifyUser(data.callerActivity);
    }

    /**
     * Whether the policy accepts this device's authenticator (holding keyId, for an
     * authentication): one of its accepted combinations is a single authenticator whose criteria
     * name it, and none of its disallowed criteria does. No policy accepts it.
     */
    private static boolean accepts(JSONObject policy, String keyId) {
        if (policy == null) {
            return true;
        }
        JSONArray disallowed = policy.optJSONArray("disallowed");
        for (int i = 0; disallowed != null && i < disallowed.length(); i++) {
            JSONObject criteria = disallowed.optJSONObject(i);
            if (criteria != null && matches(criteria, keyId)) {
                return false;
            }
        }
        JSONArray accepted = policy.optJSONArray("accepted");
        for (int i = 0; accepted != null && i < accepted.length(); i++) {
            JSONArray combination = accepted.optJSONArray(i);
            if (combination != null && combination.length() == 1 && combination.optJSONObject(0) != null
                    && matches(combination.optJSONObject(0), keyId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JSONObject criteria, String keyId) {
        return contains(criteria.optJSONArray("aaid"), UafAuthenticator.AAID)
                && (keyId == null || contains(criteria.optJSONArray("keyIDs"), keyId));
    }

    /** An absent list names every value. */
    private static boolean contains(JSONArray values, String value) {
        if (values == null) {
            return true;
        }
        for (int i = 0; i < values.length(); i++) {
            if (value.equals(values.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** The request's app id, or the app's facet id where the request names none. */
    private String appId(JSONObject header) throws GeneralSecurityException {
        String appId = header.optString("appID");
        return appId.isEmpty() ? facetId() : appId;
    }

    private String finalChallengeParams(String appId, String challenge, RPData data) throws JSONException, GeneralSecurityException {
        JSONObject channelBinding = new JSONObject();
        if (data.channelBindings != null) {
            for (Map.Entry<String, String> binding : data.channelBindings.entrySet()) {
                if (binding.getValue() != null) {
                    channelBinding.put(binding.getKey(), binding.getValue());
                }
            }
        }
        JSONObject params = new JSONObject()
                .put("appID", appId)
                .put("challenge", challenge)
                .put("facetID", facetId())
                .put("channelBinding", channelBinding);
        return UafAuthenticator.base64Url(params.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] hash(String fcParams) throws GeneralSecurityException {
        return UafAuthenticator.sha256(fcParams.getBytes(StandardCharsets.UTF_8));
    }

    private static String response(JSONObject header, String fcParams, byte[] assertion) throws JSONException {
        JSONObject answer = new JSONObject()
                .put("header", header)
                .put("fcParams", fcParams)
                .put("assertions", new JSONArray().put(new JSONObject()
                        .put("assertionScheme", "UAFV1TLV")
                        .put("assertion", UafAuthenticator.base64Url(assertion))));
        return new JSONArray().put(answer).toString();
    }

    /** The app's facet id: its signing certificate's SHA-256, as Android apps are named to FIDO servers. */
    private String facetId() throws GeneralSecurityException {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signatures = info.signingInfo == null ? null : info.signingInfo.hasMultipleSigners()
                    ? info.signingInfo.getApkContentsSigners() : info.signingInfo.getSigningCertificateHistory();
            if (signatures == null || signatures.length == 0) {
                throw new GeneralSecurityException("the app has no signing certificate");
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            return "android:apk-key-hash:" + Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (PackageManager.NameNotFoundException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
