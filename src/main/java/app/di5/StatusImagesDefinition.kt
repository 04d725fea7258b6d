/*
 * Factory for a ShowInfoPlugin whose snackBarImages map links each of five status keys, from error
 * to hide, to a drawable resource.
 */
package app.di5

import co.com.bbva.mb.R
import showinfo.plugin.ShowInfoPlugin

internal val StatusImagesDefinition: () -> ShowInfoPlugin = {
    ShowInfoPlugin().apply {
        snackBarImages = mapOf(
            "error" to R.drawable.ic_warning_16,
            "info" to R.drawable.ic_info_16,
            "success" to R.drawable.ic_done_16,
            "warning" to R.drawable.ic_caution_16,
            "hide" to R.drawable.ic_hide_white,
        )
    }
}
