/*
 * Uses the default WebChromeClient behaviour with no overrides.
 */
package app.webview4

import android.webkit.WebChromeClient

class ChromeClient() : WebChromeClient()
