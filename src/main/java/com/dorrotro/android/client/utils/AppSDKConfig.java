/*
 * Builds one process-wide JSON configuration. Defaults from the asset mfac_config_defaults.json
 * load first, then entries from the raw resource mfac_config override them key by key, except
 * pinConfig, whose object is merged into the default field by field. Getters and setters are
 * synchronized and copy values by re-parsing their JSON text, so callers never hold the stored
 * JsonElement trees. Keys are given either as a Key constant, whose name is the JSON key, or as a
 * plain string. A file that cannot be read is logged and skipped, keeping whatever was loaded
 * before it.
 */
package com.dorrotro.android.client.utils;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AppSDKConfig {

    /**
     * Constant names are used verbatim as JSON keys, so renaming a constant changes which config
     * entry it reads.
     */
    public enum Key {

        usePreloadedOnly,
        useAidlService,
        customClient,
        sendPlayIntegrity,
        sendLocation,
        sendMetrics,
        sendWifiSSID,
        sendKSAttestation,
        sendJailBreakRiskSignal,
        asmSelectionEnabled,
        allowedSslProtocols,
        clientOrder,
        duplicateAuthenticatorSets,
        multiProtocolSupport,
        customExtensions,
        asmFixes,
        sendFakeUVI,
        pinConfig,
        allowedBrowsers,
        startOnNotification,
        requestTimeout,
        enableRsa,
        expireKeysIn2038,
        strictUpv10,
        defaultExtensions,
        fingerprintUI,
        pinSha256Only,
        useRemoteASM,
        conformanceTestEnabled,
        publicSuffixList,
        fido2ExcludeCredentials,
        keyguardValidityDuration,
        inactivityTimeout,
        adaptiveTimeout,
        otpConfig,
        metricConfig,
        maxLengthTransactionText;
    }

    /**
     * Holds the merged configuration; after construction, reads and writes go through the
     * synchronized methods below.
     */
    private final JsonObject values = new JsonObject();

    private static AppSDKConfig instance = null;

    /**
     * The Context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static synchronized AppSDKConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AppSDKConfig(context);
        }
        return instance;
    }

    /**
     * Returns null when the key is absent, otherwise a fresh copy, so changing the result does not
     * alter the stored value.
     */
    public synchronized JsonElement get(Key key) {
        return copyJson(values.get(key.name()));
    }

    /**
     * A null value is stored by Gson as JSON null, so a later get returns a JsonNull rather than
     * null.
     */
    public synchronized void set(Key key, JsonElement value) {
        putValue(key.name(), copyJson(value));
    }

    public synchronized JsonElement get(String key) {
        return copyJson(values.get(key));
    }

    public synchronized void set(String key, JsonElement value) {
        putValue(key, copyJson(value));
    }

    private AppSDKConfig(Context context) {

        // Defaults must load first so that file entries override them and pinConfig has a default
        // object to merge into.
        loadDefaults(context);
        loadConfigFile(context);
    }

    private void loadDefaults(Context context) {
        try {
            InputStream is = context.getAssets().open("mfac_config_defaults.json");
            // Reads the asset in one read sized by available(); the text is decoded as UTF-8 and
            // must be a JSON object at top level.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            String mfacConfig = new String(buffer, StandardCharsets.UTF_8);
            JsonObject jsonObject = (JsonObject) JsonParser.parseString(mfacConfig);
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                values.add(key, entry.getValue());
            }
        } catch (IOException | JsonParseException e) {
            Logger.w("AppSDKConfig", "Could not read mfac_config_defaults configuration file");
        }
    }

    private void loadConfigFile(Context context) {
        InputStreamReader configFile;

        try {
            Resources resources = context.getResources();
            // getIdentifier yields 0 when no mfac_config resource exists, and opening id 0 throws
            // NotFoundException, which leaves only the defaults.
            int id = resources.getIdentifier("mfac_config", "raw", context.getPackageName());
            configFile = new InputStreamReader(resources.openRawResource(id), Charsets.utf8Charset);
        } catch (Resources.NotFoundException e) {
            Logger.w("AppSDKConfig", "mfac_config configuration file not found");
            return;
        }

        try {
            JsonObject jsonObject = (JsonObject) JsonParser.parseReader(configFile);
            Logger.i("ConfigReporter", "--- Read from mfac_config ---");

            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                String key = entry.getKey();
                JsonElement value = entry.getValue();
                // pinConfig is merged rather than replaced, so fields the file leaves out keep
                // their defaults; this needs a pinConfig object among the defaults.
                if (Key.pinConfig.name().equals(key)) {
                    value = mergePinConfig(values.get(key), value);
                }
                putValue(key, value);
            }
            Logger.i("ConfigReporter", "-----------------------------");
        } catch (JsonParseException e) {
            Logger.w("AppSDKConfig", "Could not read mfac_config configuration file");
        } finally {
            // Closes the reader whether parsing succeeded or failed.
            try {
                configFile.close();
            } catch (IOException e) {
                Logger.w("AppSDKConfig", "Could not close mfac_config configuration file");
            }
        }
    }

    /**
     * Example: default {a:1,b:2} and file {b:3} give {a:1,b:3}. The default object is changed in
     * place and returned.
     */
    private JsonElement mergePinConfig(JsonElement dstElement, JsonElement srcElement) {
        JsonObject srcPincConfig = srcElement.getAsJsonObject();
        JsonObject dstPinConfig = dstElement.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : srcPincConfig.entrySet()) {
            dstPinConfig.add(entry.getKey(), entry.getValue());
        }
        return dstPinConfig;
    }

    private void putValue(String key, JsonElement value) {
        values.add(key, value);
        // Logs every stored value, including ones set at run time through set.
        Logger.i("ConfigReporter", key + ": " + values.get(key));
    }

    /**
     * Copies by serialising to text and parsing again; a null input, as for an absent key, stays
     * null.
     */
    private JsonElement copyJson(JsonElement json) {
        return json != null ? JsonParser.parseString(json.toString()) : null;
    }
}
