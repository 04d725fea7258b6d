/*
 * Sets a WebView's force-dark value from a requested ForceDarkMode, and only when MiscUtils
 * reports force dark as enabled; FORCE_AUTO is resolved against the system night mode on API 28
 * and lower.
 */
package darkmode

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import app.util.MiscUtils

object DarkModeApplier {

    @SuppressLint("NewApi")
    fun applyForceDarkMode(view: WebView, context: Context, forceDarkMode: ForceDarkMode) {
        if (MiscUtils.isForceDarkEnabled()) {
            val calculatedMode = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> ForceDarkMode.FORCE_OFF
                    Configuration.UI_MODE_NIGHT_YES -> ForceDarkMode.FORCE_ON
                    else -> forceDarkMode
                }
            } else {
                forceDarkMode
            }.takeIf { forceDarkMode == ForceDarkMode.FORCE_AUTO } ?: forceDarkMode
            WebSettingsCompat.setForceDark(view.settings, calculatedMode.value)
        }
    }

}
