/*
 * Static checks on UAF input strings. isValidServerChallenge rejects null or empty input before
 * passing it to the general base64url check, with a decoded length of 8 to 64 bytes.
 */
package com.dorrotro.android.client.asm.api.uaf.json;

import android.util.Base64;

import helpers.ValueMapper;

import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;

public class Validator {
    /**
     * Accepts four hex digits, then '#', then four hex digits, in either letter case, such as
     * "ABcd#0123".
     */
    public static boolean isValidAAID(String aaid) {
        boolean isValidAaid = aaid != null && aaid.matches("^[0-9A-Fa-f]{4}#[0-9A-Fa-f]{4}$");
        return isValidAaid;
    }

    /**
     * data must be non-null. Only letters, digits, '-' and '_' pass the first scan, so '=' padding
     * and standard '+' or '/' are rejected before decoding. The limits are inclusive byte counts
     * of the decoded data.
     */
    public static boolean isValidBase64Format(String data, int minLength, int maxLength) {
        for (char x : data.toCharArray()) {
            if (!Character.isLetterOrDigit(x) && x != '-' && x != '_') {
                Logger.e("Validator", "The data is not a valid UAF-base64url-encoded string");
                return false;
            }
        }

        byte decoded[] = null;
        try {
            decoded = Base64.decode(data.getBytes(Charsets.utf8Charset), Base64.URL_SAFE);
        } catch (IllegalArgumentException ex) {
            Logger.e("Validator", "The data is not a valid base64-encoded string.");
            return false;
        }

        if (decoded.length < minLength || decoded.length > maxLength) {
            Logger.e("Validator", ValueMapper.concat("The data length is not in the range [", minLength, "...", maxLength, "]."));
            return false;
        }

        return true;
    }

    public static boolean isValidServerChallenge (String data) {
        if (data == null || data.equals("")) {
            Logger.e("Validator", "Server Challenge is missing.");
            return false;
        }

        // An 8-byte challenge is 11 characters unpadded, and the 64-byte upper bound is 86
        // characters.
        if (!isValidBase64Format(data, 8, 64)) {
            Logger.e("Validator", "Server Challenge format is incorrect.");
            return false;
        }

        return true;
    }
}
