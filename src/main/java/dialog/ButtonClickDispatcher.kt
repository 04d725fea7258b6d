package dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A picker dialog's confirm button (type 0): the row checked in the dialog's list becomes the
 * picker's selection, which goes to its listener.
 */
internal class ButtonClickDispatcher(
    val state: PickerDialogState,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val checked = (dialog as? AlertDialog)?.listView?.checkedItemPosition ?: -1
        if (checked >= 0) state.selectedIndex = checked
        state.items.getOrNull(state.selectedIndex)?.let { state.onItemSelected(it) }
    }
}
