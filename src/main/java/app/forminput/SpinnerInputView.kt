/*
 * Builds a spinner-style form field from a DocumentSelector by inflating the binding, attaching
 * its root and setting the input hint from the selector's title. After construction, callers route
 * clicks on the binding's button through setOnClickListener and change the button label with
 * setText.
 */
package app.forminput

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.rensatec.cells.component.kit.ui.helper.PropertiesHelper
import databinding.SpinnerLayoutBinding
import login.model.DocumentSelector

@SuppressLint("ViewConstructor")
class SpinnerInputView(
    context: Context,
    formInputData: DocumentSelector
) : RelativeLayout(context) {
    /**
     * The binding is inflated lazily with attachToParent false, so init must add its root to this
     * layout explicitly.
     */
    val binding = lazy { SpinnerLayoutBinding.inflate(LayoutInflater.from(context), this, false) }
    private fun getSpinnerLayoutBinding() = binding.value

    companion object {
        const val INITIAL_VALUE = 0
    }

    init {
        addView(getSpinnerLayoutBinding().root)
        setConfig(formInputData)
    }

    private fun setConfig(config: DocumentSelector) {
        getSpinnerLayoutBinding().input.hint = PropertiesHelper.resolveString(
            context, PropertiesHelper.Property.fromMap(mapOf("type" to config.title.type, "value" to config.title.value))
        )
    }

    fun setOnClickListener(onClick: () -> Unit) {
        getSpinnerLayoutBinding().button.setOnClickListener { onClick() }
    }

    fun setText(text: String) {
        // An empty string leaves the button's current label unchanged instead of clearing it.
        if (text.isEmpty()) {
            return
        }
        getSpinnerLayoutBinding().button.text = text
    }
}
