/*
 * Tracks the snackbar on screen through one shared callback. Showing a snackbar stores it, and any
 * dismissal clears the slot to null.
 */
package app.ui2

import com.google.android.material.snackbar.Snackbar

object SnackbarHolder {

    var currentSnackbar: Snackbar? = null

    class SnackbarCallback : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            currentSnackbar = null
        }

        override fun onShown(sb: Snackbar?) {
            currentSnackbar = sb
        }
    }

    val snackbarCallback = SnackbarCallback()

}
