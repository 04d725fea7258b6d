package dialog

import android.content.DialogInterface
import app.channel.reaction.dispatch
import app.extension.ExtensionStarter
import app.lanmenex.LanmeNexDialogFragment

/**
 * A dialog click; type selects the handler: 0 the picker's confirm, 1 the rating dialog's rate
 * button. The merged class's other handler (the video capture screen's) stands in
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

            1 -> {
                (fragment as LanmeNexDialogFragment)
                // The dismiss event is dispatched before the fragment itself is dismissed.
                dispatch("rate-dialog-fragment", ExtensionStarter.DISMISS, null)
                fragment.dismiss()
            }

        }

    }

}
