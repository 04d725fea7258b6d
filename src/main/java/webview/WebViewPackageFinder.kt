package webview

import android.content.Context
import android.content.pm.PackageInfo
import android.webkit.WebView

/**
 * Finds the package that provides the system's WebView.
 */
object WebViewPackageFinder {
    /** The current WebView provider's package, or null when the system has none. */
    fun getPackageInfo(context: Context): PackageInfo? = WebView.getCurrentWebViewPackage()

    fun findPackage(context: Context): PackageInfo? = getPackageInfo(context)
}
