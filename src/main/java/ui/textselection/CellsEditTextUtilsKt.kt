/*
 * Reads the allowCopyPaste attribute, defaulting to true. When it is false, long press and
 * selection are turned off and both action-mode callbacks refuse to open. When it is true, nothing
 * is changed.
 */
package ui.textselection

import android.content.res.TypedArray
import android.widget.EditText
import com.rensatec.cellswidgets.R

fun EditText.applyCopyPastePolicy(typedArray: TypedArray) {
    if (!typedArray.getBoolean(R.styleable.CellsEditText_cellsEditText_allowCopyPaste, true)) {
        isLongClickable = false
        setTextIsSelectable(false)
        customSelectionActionModeCallback = DisabledSelectionActionModeCallback()
        customInsertionActionModeCallback = DisabledInsertionActionModeCallback()
    }
}
