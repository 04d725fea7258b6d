package com.dorrotro.android.client.appsdk.jsonapi;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the FIDO UAF client SDK's quick-authentication data (see AppSDK2.java): kept by the
 * app between operations as JSON; an empty one asks the authenticator for new data.
 */
public class QuickData {
    public String data;

    public static QuickData fromJson(String json) {
        return new Gson().fromJson(json, QuickData.class);
    }

    /**
     * The quick data that a server's answer to an operation carries (its "quickData" member, as
     * JSON), or null when it carries none or isn't a JSON object.
     */
    public static String fromServer(String serverResponse, Context context) {
        try {
            JsonElement answer = JsonParser.parseString(serverResponse);
            if (!answer.isJsonObject()) return null;
            JsonElement quick = ((JsonObject) answer).get("quickData");
            return quick == null || quick.isJsonNull() ? null : quick.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
