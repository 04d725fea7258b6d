/*
 * On each focus change, animates the text input layout's hint, then passes the new focus state to
 * the callback.
 */
package app.ui.bindings

import android.view.View
import com.rensatec.ui.widget.BbvaTextInputLayout

class TextInputFocusListener(
    val layout: BbvaTextInputLayout,
    val listener: (Boolean) -> Unit,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        layout.animateHint()
        listener(hasFocus)
    }
}
