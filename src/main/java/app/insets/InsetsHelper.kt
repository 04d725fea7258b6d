package app.insets

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * The window's insets as seen from one of its views: the login screen asks it to bring up the
 * soft keyboard for the view once a form that waits for typing is shown.
 */
class InsetsHelper private constructor(
    private val controller: WindowInsetsControllerCompat,
    private val view: View,
) {
    /** Shows the soft keyboard for the view. */
    fun applyAppearance() {
        view.requestFocus()
        controller.show(WindowInsetsCompat.Type.ime())
    }

    companion object {
        fun create(window: Window, view: View) =
            InsetsHelper(WindowInsetsControllerCompat(window, view), view)
    }
}
