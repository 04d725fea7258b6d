package darkmode

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.webkit.WebView
import app.util.MiscUtils
import e5.c_2

object DarkModeApplier {

    @SuppressLint("NewApi")
    fun applyForceDarkMode(view: WebView, context: Context, mode: ForceDarkMode) {
        // Nothing is applied unless force dark is enabled.
        if (MiscUtils.isForceDarkEnabled()) {
            // On P and below, AUTO is resolved from the system night mode; an undefined night mode
            // keeps the mode as given.
            val calculatedMode = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_NO -> ForceDarkMode.FORCE_OFF
                    Configuration.UI_MODE_NIGHT_YES -> ForceDarkMode.FORCE_ON
                    else -> mode
                }
            } else {
                mode
            }.takeIf { mode == ForceDarkMode.FORCE_AUTO } ?: mode
            c_2.a(view.settings, calculatedMode.value)
        }
    }

}
