/*
 * Turns a JSON array of pending authentication entries into a list of PendingAuth items.
 * parsePendingAuths hands each array element through PendingAuthConsumer back to addParsed, which
 * builds one item with parseInto and appends it to the shared list. parseInto always reads rawData
 * and remainingTimeMillis. It fills title only from a Base64 transaction text, and fills
 * statusCode and deviceInfo only from a push object.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.os.Build;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Pending authentication. */
public class PendingAuth {
    public static void addParsed(List parsed, JsonElement pendingAuth) {
        parsed.add(parseInto(parsed, pendingAuth));
    }
    public static List<PendingAuth> parsePendingAuths(JsonArray list) {
        List<PendingAuth> parsed = null;
        // Callers get null rather than an empty list when the device is below API level N or the
        // array is null.
        if (Build.VERSION_CODES.N>Build.VERSION.SDK_INT || null==list)
            return parsed;
        else {
            parsed = new ArrayList<>();
            list.forEach(new PendingAuthConsumer(parsed));
        }

        return parsed;
    }
    private static PendingAuth parseInto(List parsed, JsonElement pendingAuth) {
        PendingAuth item = null;
        final JsonObject jsonAuth = pendingAuth.getAsJsonObject();
        // Gson's get returns null for an absent key, so an entry without rawData or
        // remainingTimeMillis throws here.
        item = new PendingAuth(jsonAuth.get("rawData").getAsString(), jsonAuth.get("remainingTimeMillis").getAsString());
        if (jsonAuth.has("transaction"))
        {
            final String
                    jsonText =
                    jsonAuth.getAsJsonObject("transaction").get("text").getAsString(),
                    text = new String(Base64.decode(jsonText, Base64.URL_SAFE));
            item.title = text;
        }
        if (jsonAuth.has("push"))
        {
            item.statusCode = jsonAuth.getAsJsonObject("push").get("status").getAsString();
            // A push object must carry both status and device.info, or parsing fails.
            item.deviceInfo = jsonAuth.getAsJsonObject("push").getAsJsonObject("device").get("info").getAsString();
        }

        return item;
    }
    public String deviceInfo = null;
    public final String rawData, remainingTime;
    public String statusCode = null;
    public String title = null;
    public PendingAuth(String data, String remaining) {
        rawData = data;
        remainingTime = remaining;
    }
}
