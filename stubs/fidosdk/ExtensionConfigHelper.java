package com.dorrotro.android.client.extension;

import android.content.Context;

import com.dorrotro.android.client.utils.AppSDKConfig;
import com.google.gson.JsonElement;

/**
 * Stand-in for the FIDO SDK's extension settings lookup: how an extension processor (metrics,
 * jailbreak signal, location, Wi-Fi name, Play Integrity) is to send its data, read from the SDK
 * configuration (AppSDKConfig) under the processor's key. The value is a mode name for every
 * operation, or an object of mode names by operation type; with no usable value the processor
 * sends only what the server requests.
 */
public final class ExtensionConfigHelper {
    private ExtensionConfigHelper() {
    }

    public static IExtensionProcessor.ExtensionMode getConfigExtensionMode(Context context, String key, String operationType) {
        JsonElement value = AppSDKConfig.getInstance(context).get(key);
        if (value != null && value.isJsonObject() && operationType != null) {
            value = value.getAsJsonObject().get(operationType);
        }
        if (value != null && value.isJsonPrimitive()) {
            try {
                return IExtensionProcessor.ExtensionMode.valueOf(value.getAsString());
            } catch (IllegalArgumentException e) {
                return IExtensionProcessor.ExtensionMode.requested;
            }
        }
        return IExtensionProcessor.ExtensionMode.requested;
    }
}
