/*
 * On each focus change, animates the autocomplete layout's hint, then passes the new focus state
 * to the callback; the view argument is ignored.
 */
package app.ui.bindings

import android.view.View
import com.rensatec.ui.widget.BbvaAutoCompleteTextInputLayout

class AutoCompleteFocusListener(
    val layout: BbvaAutoCompleteTextInputLayout,
    val listener: (Boolean) -> Unit,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        layout.animateHint()
        listener(hasFocus)
    }
}
