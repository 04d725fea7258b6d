package com.dorrotro.android.client.appsdk_plus;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the FIDO SDK's session data (see AppSDKPlus.java): the app's session values
 * (cookies, tokens) that each request to the FIDO server carries.
 */
public class SessionData {
    private final HashMap<String, String> map = new HashMap<>();

    public SessionData(Map<String, String> values) {
        if (values != null) {
            map.putAll(values);
        }
    }

    public HashMap<String, String> getMap() {
        return map;
    }
}
