package com.rensatec.ui.widget

import android.text.Editable
import app.ui.bindings.EmptyTextWatcher

/**
 * TextChangeListener detects changes on a [BbvaTextInputLayout] and invokes a callback
 * whenever this changes have been made
 *
 * @property callback The method to execute
 */
class TextChangeListener(private val callback: (text: String) -> Unit) : EmptyTextWatcher() {
    /**
     * Notify callback when text has been changed
     * @param editable The new text
     */
    override fun afterTextChanged(editable: Editable) {
        // Receives the whole text after every edit, not just the changed part.
        callback(editable.toString())
    }
}
