/*
 * Defines the channel that opens an external webview, together with the parameter set read from an
 * Android Bundle for that webview. WebViewParamsFactory.fromBundle reads each key and applies
 * defaults. It also turns the nested params bundle into an ampersand-joined byte body and the
 * nested headers bundle into a map of strings.
 */
package app.channels

import android.os.Bundle
import app.definitions.ChannelDefinition
import app.text.formatPair
import app.util4.bundleToStringMap

public object ExternalWebViewChannels {
    /**
     * Open extenal webview
     * Channel to open an external webview
     */
    public val openExternalWebviewChannel: ChannelDefinition =
        ChannelDefinition("open_external_webview")

    /**
     * All fields are read-only and set once; each nullable field is null when its key is absent
     * from the source bundle.
     */
    public class WebViewParams(
        val title: String,
        val method: String,
        val url: String,
        val params: ByteArray?,
        val darkModeSupport: String?,
        val closeUrls: ArrayList<String>?,
        val resetPasswordUrls: ArrayList<String>?,
        val message: String?,
        val closeUrlsToCamelCase: Boolean,
        val hideToolbar: Boolean,
        val sendInitMessage: Boolean,
        val permissions: ArrayList<String>?,
        val mediaPlaybackRequired: Boolean,
        val backDisabled: Boolean,
        val headers: Map<String, String>?
    ) {
        public object WebViewParamsFactory {
            /**
             * Keys that are missing, or that hold a value of another type, fall back to the
             * defaults given here, as the Bundle getters do.
             */
            public fun fromBundle(bundle: Bundle): WebViewParams {
                // A missing title or url becomes an empty string and a missing method becomes GET.
                // Missing booleans are false, except mediaPlaybackRequired, which defaults to
                // true. In params, formatPair joins each key to its string value with "=", and the
                // pairs are joined with "&" in keySet order before being encoded to bytes. In
                // headers, every value from bundleToStringMap is converted with toString.
                return WebViewParams(
                    title = bundle.getString("title", "")!!,
                    method = bundle.getString("method", "GET")!!,
                    url = bundle.getString("url", "")!!,
                    params = bundle.getBundle("params")?.let { displayParams ->
                        displayParams.keySet().joinToString(separator = "&") { key ->
                            key.formatPair(separator = "=", value = displayParams.getString(key))
                        }.toByteArray()
                    },
                    darkModeSupport = bundle.getString("nativeDarkModeSupport"),
                    closeUrls = bundle.getStringArrayList("closeUrls"),
                    resetPasswordUrls = bundle.getStringArrayList("resetPasswordUrls"),
                    message = bundle.getString("message"),
                    closeUrlsToCamelCase = bundle.getBoolean("closeUrlsToCamelCase"),
                    hideToolbar = bundle.getBoolean("hideToolbar"),
                    sendInitMessage = bundle.getBoolean("sendInitMessage"),
                    permissions = bundle.getStringArrayList("permissions"),
                    mediaPlaybackRequired = bundle.getBoolean("mediaPlaybackRequired", true),
                    backDisabled = bundle.getBoolean("backDisabled", false),
                    headers = bundle.getBundle("headers")?.let { bundleToStringMap(it) }?.mapValues { it.value.toString() }
                )
            }
        }
    }
}
