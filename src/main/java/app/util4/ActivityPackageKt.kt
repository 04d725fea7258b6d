/*
 * Extension helpers that wrap an activity in Koin parameters and check whether a WebView package
 * is found.
 */
package app.util4

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import webview.WebViewPackageFinder

fun AppCompatActivity.activityParams(): ParametersHolder {
        return parametersOf(
            mapOf(
                "activity" to this
            )
     )
    }

    fun Context.hasPackageName(): Boolean {
        // Any exception from the lookup gives false, as does a null or empty package name.
        return runCatching {
            !WebViewPackageFinder.getPackageInfo(this)?.packageName.isNullOrEmpty()
        }.getOrDefault(false)
}
