/*
 * On every focus change, gained or lost, replays the hint animation of the layout, which kind
 * casts to one of two layout types.
 */
package app.ui.bindings

import android.view.View
import android.widget.FrameLayout
import com.rensatec.ui.widget.BbvaAutoCompleteTextInputLayout
import com.rensatec.ui.widget.BbvaTextInputLayout

class LayoutFocusListener(
    val layout: FrameLayout,
    val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        // Kind 0 means autocomplete; a layout of the other type throws ClassCastException.
        when (kind) {
            KIND_AUTO_COMPLETE ->
                (layout as BbvaAutoCompleteTextInputLayout).animateHint()
            else ->
                (layout as BbvaTextInputLayout).animateHint()
        }
    }

    private companion object {
        const val KIND_AUTO_COMPLETE = 0
    }
}
