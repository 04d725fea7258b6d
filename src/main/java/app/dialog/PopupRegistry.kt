/*
 * Collects popup windows in a public mutable list, in the order they were added.
 */
package app.dialog

import android.widget.PopupWindow

class PopupRegistry {
    val popups: MutableList<PopupWindow> = mutableListOf()

    fun addPopup(dialog: PopupWindow) {
        popups += dialog
    }
}
