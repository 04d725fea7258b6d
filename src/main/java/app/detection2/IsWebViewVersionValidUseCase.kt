package app.detection2

import android.content.Context
import app.config2.WebViewVersionDataModel
import webview.WebViewPackageFinder

/**
 * Compares the device's WebView with the minimum versions that the app settings require: an
 * update is required when the WebView provider is one of a requirement's packages and its version
 * is below that requirement's minimum. Without requirements, or for another provider, none is.
 */
class IsWebViewVersionValidUseCase(
    private val context: Context,
    private val requirements: () -> List<WebViewVersionDataModel>?,
) : WebViewVersionUseCase {

    override suspend fun checkIfUpdateIsRequired(): Boolean {
        val webView = WebViewPackageFinder.getPackageInfo(context) ?: return false
        val requirement = requirements()?.firstOrNull { webView.packageName in it.packageIds.values }
            ?: return false
        return compareVersions(webView.versionName.orEmpty(), requirement.minVersion) < 0
    }

    /** Compares dotted version names part by part as numbers; a missing part counts as 0. */
    private fun compareVersions(a: String, b: String): Int {
        val left = a.split('.').map { it.toIntOrNull() ?: 0 }
        val right = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(left.size, right.size)) {
            val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }
}
