package app.deviceinfo

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.result4.getOrThrow
import app.result6.HashAlgorithm
import app.ui.densityBucket
import codec.Base64Encoder
import codec.HexCase
import com.rensatec.ethermobilesdk.deviceinfo.data.ApplicationVersion
import com.rensatec.ethermobilesdk.deviceinfo.data.ScreenDimensions
import com.rensatec.ethermobilesdk.deviceinfo.data.WebViewVersion
import crypto.DigestOps
import webview.WebViewPackageFinder

/**
 * Service to get application device info.
 */
class AppDeviceInfo(private val context: Context) {

    /**
     * Screen dimensions. Lazy property.
     */
    val screenDimensions: ScreenDimensions by lazy {
        val displayMetrics = context.resources.displayMetrics
        ScreenDimensions(
            width = displayMetrics.widthPixels.toFloat(),
            height = displayMetrics.heightPixels.toFloat(),
            density = displayMetrics.density.toDouble(),
            scaleFactor = displayMetrics.densityBucket()
        )
    }

    /**
     * Get application version.
     * @return The application version or null if it can't be calculated.
     */
    @SuppressLint("NewApi")
    fun getApplicationVersion(): ApplicationVersion? {
        // Any failure, including a missing package or a null versionName hitting !!, yields null
        // instead of throwing.
        return runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            ApplicationVersion(
                versionName = packageInfo.versionName!!,
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode.toString()
                } else {
                    @Suppress("DEPRECATION") packageInfo.versionCode.toString()
                }
            )
        }.getOrNull()
    }

    /**
     * Compute the user fingerprint based on the device details and user id.
     * - User id.
     * - Brand.
     * - Model.
     * - Screen dimensions.
     * @param userID the user id
     * @return fingerprint string
     */
    fun computeUserFingerprint(userID: String): String {
        // screenDimensions is joined through its toString, so changing that type's string form
        // changes every fingerprint.
        val fingerprint = listOf(userID, Build.MANUFACTURER, Build.MODEL, screenDimensions)
        // Fields are joined as "userID;;manufacturer;;model;;dimensions" and encoded as UTF-8
        // bytes.
        val fingerprintBytes = fingerprint.joinToString(";;").toByteArray()
        // A digest failure is thrown to the caller rather than returned.
        val digestedFingerprint = DigestOps.digest(HashAlgorithm.SHA256, fingerprintBytes).getOrThrow()
        // Hex is produced uppercase and then lowercased, giving 64 lowercase hex characters for
        // SHA-256.
        return Base64Encoder.encodeHex(digestedFingerprint, HexCase.UPPERCASE).lowercase()
    }

    /**
     * Get WebView version.
     * @return WebView version or null if it can't be calculated.
     */
    fun getWebViewVersion(): WebViewVersion? {
        // Android requires a WebView to be created on the main thread.
        val webView = WebView(context)
        val userAgent = webView.settings.userAgentString ?: ""
        webView.destroy()
        val chromeVersionMatcher = Regex("Chrome/([\\d.]+)")
        val chromeVersion = chromeVersionMatcher.find(userAgent)?.groupValues?.get(1)
        // chromeVersion may be null when the user agent has no "Chrome/" token; null is returned
        // only when no WebView package is found.
        val webViewPackageInfo = WebViewPackageFinder.findPackage(context) ?: return null
        val packageName = webViewPackageInfo.packageName
        val versionName = webViewPackageInfo.versionName ?: return null
        return WebViewVersion(packageName, versionName, chromeVersion)
    }

}
