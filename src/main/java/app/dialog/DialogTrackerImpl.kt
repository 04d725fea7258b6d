/*
 * Keeps every dialog passed to track() in a list, so dismissAll() can cancel the ones showing and
 * dismiss each of them.
 */
package app.dialog

import android.app.Dialog

class DialogTrackerImpl: TrackerDefinition {
    private val dialogs = mutableListOf<Dialog>()

    override fun track(dialog: Dialog) {
        dialogs += dialog
    }

    fun dismissAll() {
        dialogs.forEach {
            if (it.isShowing) {
                it.cancel()
            }
            it.dismiss()
        }
    }
}
