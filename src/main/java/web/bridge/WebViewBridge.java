package web.bridge;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.web.convert.WebResponseConverter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;

@SuppressLint("SetJavaScriptEnabled")
public final class WebViewBridge<T> {

    @Nullable
    public String bridgeScript;
    @NonNull
    public final WebView webView;
    @NonNull
    public final JsMessageBridge<T> bridge;
    @NonNull
    public final Gson gson;
    /** {@link #gson} that writes a channel's value as the page sent it: a Bundle (as WebMessageConverter made it) as the JSON object of its keys. */
    @NonNull
    private final Gson pageGson;

    /**
     * @param setJavascriptInterface passed to the {@link JsMessageBridge} as its {@code runAsync} flag.
     */
    public WebViewBridge(@NonNull WebView webView, @NonNull WebResponseConverter converter, boolean setJavascriptInterface) {
        this.webView = webView;
        bridge = new JsMessageBridge<>(converter, setJavascriptInterface);
        gson = new Gson();
        pageGson = gson.newBuilder().registerTypeHierarchyAdapter(Bundle.class, (JsonSerializer<Bundle>) (values, type, context) -> {
            JsonObject json = new JsonObject();
            for (String key : values.keySet()) {
                json.add(key, context.serialize(values.get(key)));
            }
            return json;
        }).create();

        /* Set Webview settings. */
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(true);
        webView.addJavascriptInterface(bridge, "NativeBridge");

        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccessFromFileURLs(true);

        bridgeScript = "javascript:window.postMessage('%s','file:///android_asset/www/cellsNativePlugin')";
    }

    /**
     * Posts a message to the page through {@link #bridgeScript}: the JSON {@code {"op": operation,
     * "payload": data}}, the form of the page's own messages, inside the script's quoted string.
     */
    public void postMessageViaPostMessage(@Nullable String operation, @Nullable Object data) {
        JsonObject message = new JsonObject();
        message.addProperty("op", operation);
        message.add("payload", pageGson.toJsonTree(data));
        String quoted = message.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        String script = String.format(bridgeScript, quoted);
        // on the main thread, where the web view lives; page messages come in on the bridge's thread
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(script));
    }
}
