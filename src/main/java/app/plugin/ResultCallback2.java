package app.plugin;

import results.PluginResult;

/**
 * Receives plugin outcomes, either as a PluginResult or as a message addressed by callbackId.
 */
public interface ResultCallback2 {
    void fail(PluginResult pluginResult);

    void send(String callbackId, PluginMessage message);
}
