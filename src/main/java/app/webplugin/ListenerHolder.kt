/*
 * Holds one replaceable String callback, handed to WebViewBridge by WebViewPluginHost.
 */
package app.webplugin

class ListenerHolder {
    var listener: ((String) -> Unit)? = null
}
