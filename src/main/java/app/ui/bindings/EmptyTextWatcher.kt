/*
 * Gives text watchers empty callbacks so subclasses override only what they need;
 * beforeTextChanged is final, so subclasses cannot override it.
 */
package app.ui.bindings

import android.text.Editable
import android.text.TextWatcher

open class EmptyTextWatcher : TextWatcher {
    final override fun beforeTextChanged(
        sequence: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        sequence: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
    }
}
