/*
 * Binds one callback id to a ResultCallback2 and turns typed success or error calls into
 * PluginMessages sent through it.
 */
package app.plugin;

import androidx.annotation.NonNull;

import response.CommandParamsMapper;
import errors.ErrorCode;

import org.json.JSONObject;

public final class ResultSender {
    public final ResultCallback2 callback;
    public final String callbackId;

    public ResultSender(String callbackId, ResultCallback2 callback) {
        this.callbackId = callbackId;
        this.callback = callback;
    }

    /**
     * The error's code and message are mapped into a single payload sent with status 1.
     */
    public final void error(ErrorCode errorCode) {
        sendResult(1, CommandParamsMapper.map(errorCode.getCode(), errorCode.getMessage()));
    }

    public final void error(@NonNull String message) {
        // Null, empty or whitespace-only messages are dropped, so nothing at all is sent for them.
        if (message != null && !message.trim().isEmpty()) {
            sendResult(1, message);
        }
    }

    public final void success() {
        sendResult(0, null);
    }

    public final void success(int result) {
        sendResult(0, result);
    }

    public final void success(@NonNull String result) {
        sendResult(0, result);
    }

    public final void success(@NonNull JSONObject result) {
        sendResult(0, result);
    }

    public final void success(boolean result) {
        sendResult(0, result);
    }

    /**
     * Status 0 marks success and 1 marks error throughout this class; each call sends one fresh
     * message under the stored callback id.
     */
    public final void sendResult(int status, Object payload) {
        PluginMessage pluginMessage = new PluginMessage(status, payload);
        callback.send(callbackId, pluginMessage);
    }
}
