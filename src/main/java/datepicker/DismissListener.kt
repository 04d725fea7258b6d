/*
 * Adapts a no-argument callback into a dialog cancel listener that ignores the dialog itself.
 */
package datepicker

import android.content.DialogInterface

internal class DismissListener(
    private val onCancel: () -> Unit
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        onCancel.invoke()
    }
}
