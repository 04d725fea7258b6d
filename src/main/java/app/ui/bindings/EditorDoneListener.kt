/*
 * Runs the callback when the keyboard's Done action fires and reports it handled; any other action
 * returns false so the view handles it.
 */
package app.ui.bindings

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorDoneListener(
    val listener: () -> Unit,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        textView: TextView?,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener()
            true
        } else {
            false
        }
}
