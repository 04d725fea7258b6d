/*
 * Lazily produces a view or value by kind: a text field's message view, a spinner's label view, a
 * list's size, or a toast built from a DTO.
 */
package app.cells2

import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.cellswidgets.CellsSpinner
import com.rensatec.plugin.showinfo.data.ToastDTO
import app.message.info.InfoToast

class ViewGetter(val target: Any?, val which: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (which) {
            0 -> {
                val editText = target as CellsEditText
                editText.binding?.messageView ?: editText.secondaryBinding?.messageView!!
            }
            1 -> {
                val spinner = target as CellsSpinner
                spinner.binding?.labelView ?: spinner.secondaryBinding?.labelView!!
            }
            2 -> (target as List<*>).size
            else -> {
                val dto = target as ToastDTO
                // This reuses SwitchingFunction1 kind 4, so a null DTO content leaves the new
                // toast's default message.
                val block = SwitchingFunction1(dto, 4)
                val toast = InfoToast(0)
                block.invoke(toast)
                toast
            }
        }
    }
}
