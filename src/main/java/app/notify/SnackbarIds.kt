/*
 * Exposes the Material library's snackbar message view id to this module.
 */
package app.notify

import com.google.android.material.R

internal object SnackbarIds {

    val snackbarTextId = R.id.snackbar_text
}
