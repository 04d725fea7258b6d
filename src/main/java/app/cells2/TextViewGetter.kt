package app.cells2

import com.rensatec.cellswidgets.CellsEditText

/** Returns one of the edit text's label views, taken from whichever binding is present. */
class TextViewGetter(val editText: CellsEditText, val which: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (which) {
            // The primary binding takes precedence. If both bindings are null, !! throws
            // NullPointerException.
            0 -> editText.binding?.labelView ?: editText.secondaryBinding?.labelView!!
            else -> editText.binding?.helperView ?: editText.secondaryBinding?.helperView!!
        }
    }
}
