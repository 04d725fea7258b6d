/*
 * Describes one registered authenticator by timestamp, name and an encoded handle, and derives the
 * authenticator's AAID from that handle on demand.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FidoAuthenticator {
    private static final int AAID_PROPERTIES_POS = 1;

    private long timeStamp;

    private String name;

    /**
     * Base64-encoded JSON array of strings; the AAID is at position 1.
     */
    private String handle;

    public FidoAuthenticator(long timeStamp, String name, String handle) {
        this.timeStamp = timeStamp;
        this.name = name;
        this.handle = handle;
    }

    /**
     * Decodes anew on every call (Base64, then JSON through Gson, then index 1), so a handle that
     * decodes to ["a","b"] yields "b". Malformed Base64 or JSON makes the decoder or Gson throw,
     * and a list shorter than two entries throws IndexOutOfBoundsException.
     */
    public String getAaid() {
        // Decode properties from Base64
        byte[] bytes = Base64.decode(handle, Base64.DEFAULT);
        String decodedHandle = new String(bytes);

        // Create a List from the decoded values
        List<String> handleProperties = new Gson().fromJson(decodedHandle, new TypeToken<List<String>>() {}.getType());

        return handleProperties.get(AAID_PROPERTIES_POS);
    }

    public String getHandle() {
        return handle;
    }

    public String getName() {
        return name;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "FidoAuthenticator{" +
                "timeStamp=" + timeStamp +
                ", name='" + name + '\'' +
                ", handle='" + handle + '\'' +
                '}';
    }

}
