/*
 * Answers two kinds of WebView permission prompt. Geolocation prompts are dispatched to the
 * web-controller component with the location permissions, and its answer is passed back to
 * WebView. Other requests are granted only when their first resource is video capture.
 */
package app.web2

import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import app.channel.reaction.dispatch
import permissions.LocationPermissions
import permissions.PermissionResultListener
import webview2.PluginWebChromeClient

class GeoPermissionWebChromeClient : PluginWebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        dispatch(
            "component-id-cells-web-controller",
            LocationPermissions.PERMISSIONS,
            object : PermissionResultListener {
                override fun onResult(granted: Boolean) {
                    // The third argument, false, keeps WebView from retaining the decision for
                    // later prompts.
                    callback?.invoke(origin, granted, false)
                }
            }
        )
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        request?.let {
            // When the first resource is video capture, every requested resource is granted. Any
            // other request is left unanswered.
            it.takeIf {
                it.resources.isNotEmpty() && it.resources[0] == PermissionRequest.RESOURCE_VIDEO_CAPTURE
            }?.grant(it.resources)
        }
    }
}
