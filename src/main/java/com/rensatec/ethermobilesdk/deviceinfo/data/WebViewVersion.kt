/*
 * Holds a WebView package name and version, plus a Chrome version that may be null.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class WebViewVersion(
    val packageName: String,
    val version: String,
    val chromeVersion: String?
)
