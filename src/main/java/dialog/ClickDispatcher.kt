package dialog

import android.content.DialogInterface

/**
 * A dialog click; type selects the handler. The merged class's other handlers stand in
 * ClickDispatcher.2.kt, which the build leaves out.
 */
internal class ClickDispatcher(
    val fragment: Any,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // Reads the current selection when clicked, so selectedIndex must be a valid index
                // into items.
                val item = (fragment as PickerDialogState).run { items[selectedIndex] }
                fragment.onItemSelected(item)
            }

        }

    }

}
