package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuth;
import com.dorrotro.android.client.appsdk_plus.registration.FidoMethod;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the FIDO SDK's (AppSDK Plus) client of the FIDO server's registration management.
 * Each call posts one JSON request {op, protocol, session, extras, ...} to the configured
 * registration URL (the pending authentications: the authentication URL) and reads the server's
 * JSON answer; a registration is started first by the device client (AppSDK2.java), which fails
 * before the server is asked on a device without an authenticator; a change that succeeds is reported to
 * OperationResultListener as the SDK does. A connection failure is CONNECTION_ERROR, an HTTP error
 * SERVER_ERROR (404: SERVER_REG_NOT_FOUND), an answer that is not the expected JSON
 * INVALID_SERVER_RESPONSE.
 */
public class AppSDKPlus {
    private final AppSdkPlusConfig config;
    private final Context context;

    public AppSDKPlus(AppSdkPlusConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    public AppSdkPlusConfig getAppSdkPlusConfig() {
        return config;
    }

    public JSONArray getRegistrations(SessionData sessionData, HashMap<String, String> extras) {
        JSONObject answer = post("getRegistrations", sessionData, extras, new JSONObject());
        JSONArray registrations = answer.optJSONArray("registrations");
        if (registrations == null) {
            throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, "no registrations in the answer");
        }
        return registrations;
    }

    /** The user's authentications waiting for approval, as the server lists them under pendingAuths. */
    public List<PendingAuth> getPendingAuths(SessionData sessionData, HashMap<String, String> extras) {
        JSONObject answer = post(config.authServerURL, "getPendingAuths", sessionData, extras, new JSONObject());
        JSONArray pendingAuths = answer.optJSONArray("pendingAuths");
        if (pendingAuths == null) {
            throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, "no pendingAuths in the answer");
        }
        return PendingAuth.parsePendingAuths(JsonParser.parseString(pendingAuths.toString()).getAsJsonArray());
    }

    /**
     * The registration screen's methods: the device client's authenticators, each still
     * registrable.
     */
    public List<FidoMethod> getFidoMethods(ActivityProxy activityProxy, SessionData sessionData, HashMap<String, String> extras) {
        JSONArray found = new AppSDK2(context, config.protocolType).discover(null).optJSONArray("availableAuthenticators");
        List<FidoMethod> methods = new ArrayList<>();
        for (int i = 0; found != null && i < found.length(); i++) {
            JSONObject authenticator = found.optJSONObject(i);
            methods.add(new FidoMethod(authenticator.optString("title"), authenticator.optString("icon", null),
                    authenticator.optString("attachment", null), true, config.protocolType == ProtocolType.FIDO2));
        }
        return methods;
    }

    /**
     * Registers a new key: the device client starts the registration (it fails on a device
     * without an authenticator), the server keeps it and answers its handle.
     */
    public String register(ActivityProxy activityProxy, SessionData sessionData, FidoMethod method, HashMap<String, String> extras) {
        AppSDK2.ResponseData response = new AppSDK2(context, config.protocolType).initOperation(AppSDK2.Operation.REG, new AppSDK2.RPData());
        if (response.status != ResultType.SUCCESS) {
            throw new AppSDKException(response.status, response.additionalData);
        }
        JSONObject body = new JSONObject();
        put(body, "message", response.message);
        String handle = post("register", sessionData, extras, body).optString("handle", null);
        if (handle == null) {
            throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, "no handle in the answer");
        }
        OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.REG, null, extras);
        return handle;
    }

    /** Removes the method's registration from the server. */
    public void deregister(ActivityProxy activityProxy, SessionData sessionData, FidoMethod method, HashMap<String, String> extras) {
        JSONObject body = new JSONObject();
        put(body, "authenticatorName", method.mTitle);
        post("deregister", sessionData, extras, body);
        OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.DELETE_REG, null, extras);
    }

    public void deleteRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, HashMap<String, String> extras) {
        JSONObject body = new JSONObject();
        put(body, "handle", handle);
        post("deleteRegistration", sessionData, extras, body);
        OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.DELETE_REG, null, extras);
    }

    public void deleteAllRegistrations(ActivityProxy activityProxy, SessionData sessionData, HashMap<String, String> extras) {
        post("deleteAllRegistrations", sessionData, extras, new JSONObject());
        OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.DELETE_REG, null, extras);
    }

    public void updateRegistration(ActivityProxy activityProxy, SessionData sessionData, String handle, RegData regData, HashMap<String, String> extras) {
        JSONObject body = new JSONObject();
        put(body, "handle", handle);
        put(body, "authenticatorName", regData.authenticatorName);
        post("updateRegistration", sessionData, extras, body);
        OperationResultListener.getInstance(context).onComplete(OperationResultListener.ListenerOperationType.RENAME_REG, null, extras);
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new AppSDKException(ResultType.ENCODING_ERROR, e);
        }
    }

    private JSONObject post(String op, SessionData sessionData, Map<String, String> extras, JSONObject body) {
        return post(config.regServerURL, op, sessionData, extras, body);
    }

    private JSONObject post(String url, String op, SessionData sessionData, Map<String, String> extras, JSONObject body) {
        put(body, "op", op);
        put(body, "protocol", config.protocolType.name());
        put(body, "session", new JSONObject(sessionData == null ? new HashMap<String, String>() : sessionData.getMap()));
        put(body, "extras", new JSONObject(extras == null ? new HashMap<String, String>() : extras));
        int status;
        String text;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                status = connection.getResponseCode();
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                text = in == null ? "" : read(in);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
        }
        if (status == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new AppSDKException(ResultType.SERVER_REG_NOT_FOUND, op);
        }
        if (status >= 300) {
            throw new AppSDKException(ResultType.SERVER_ERROR, op + ": HTTP " + status);
        }
        try {
            return text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            throw new AppSDKException(ResultType.INVALID_SERVER_RESPONSE, op, e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
