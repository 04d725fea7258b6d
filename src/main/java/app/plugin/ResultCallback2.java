/*
 * Receiver for plugin results, either a failure or a message sent under a callback id.
 */
package app.plugin;

import com.rensatec.plugin.kit.messenger.PostMessage;

public interface ResultCallback2 {
    void fail(PostMessage pluginResult);

    void send(String callbackId, PluginMessage message);
}
