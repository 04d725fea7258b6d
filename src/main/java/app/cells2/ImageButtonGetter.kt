/*
 * Lazily yields the text field's action button, from the primary binding else the secondary one,
 * or a standard view model.
 */
package app.cells2

import com.rensatec.cellswidgets.CellsEditText

class ImageButtonGetter(val editText: CellsEditText, val which: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (which) {
            0 -> editText.binding?.actionButton ?: editText.secondaryBinding?.actionButton!!
            else -> CellsEditText.createStandardVM(editText)
        }
    }
}
