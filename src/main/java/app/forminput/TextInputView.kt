/*
 * Builds a text field from an InputFieldConfig by choosing a password or plain style from the
 * field identifier, wrapping the context in that style and adding a CellsEditText with a top
 * margin. The edit text reports validation state changes to updateBackground, which swaps the
 * container background and records currentState. updateConfig reapplies a new config after
 * clearing the text, while getFormInputData keeps returning the config given at construction.
 */
package app.forminput

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.rensatec.cellswidgets.CellsEditText
import com.rensatec.cellswidgets.R
import app.config.ui.ValidationState
import login.model.InputFieldConfig
import login.model.InputFieldIdentifier

@SuppressLint("ViewConstructor")
class TextInputView(context: Context, formInputData: InputFieldConfig) :
    RelativeLayout(context) {

    private val inputData: InputFieldConfig = formInputData
    val editText: CellsEditText

    private var currentState: ValidationState = ValidationState.DEFAULT

    init {
        val style = when (formInputData.inputFieldIdentifier) {
            InputFieldIdentifier.PASSWORD ->
                R.attr.cellsEditTextPasswordStyle

            else -> R.attr.cellsEditTextPlainStyle
        }
        val typedValue = TypedValue()
        // With resolveRefs true, the theme attribute resolves to a style resource id, and
        // ContextThemeWrapper applies that style to the CellsEditText built from the wrapper.
        context.theme.resolveAttribute(style, typedValue, true)
        val wrapper = ContextThemeWrapper(context, typedValue.resourceId)
        editText = CellsEditText(wrapper, null, 0).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // getDimensionPixelOffset converts the dimension resource to whole pixels,
                // truncating any fraction.
                topMargin =
                    this@TextInputView.context.resources.getDimensionPixelOffset(com.rensatec.component.ui.login.R.dimen.remembered_user_margin_m)
            }
        }
        addView(editText)
        setConfig(formInputData)

        // Validation state changes drive the background: ERROR sets the error drawable and DEFAULT
        // the plain one.
        editText.onTextChangeStateListener = ::updateBackground

        editText.setOnFocusChangeListener { _, _ -> }
    }

    private fun updateBackground(validationState: ValidationState) {
        when (validationState) {
            ValidationState.DEFAULT -> {
                currentState = validationState
                editText.setContainerBackground(com.rensatec.component.ui.login.R.drawable.component_ui_login_bg_edittext)
            }
            ValidationState.ERROR -> {
                currentState = validationState
                editText.setContainerBackground(com.rensatec.component.ui.login.R.drawable.component_ui_login_bg_edittext_error)
            }
        }
    }

    private fun setConfig(config: InputFieldConfig) {
        // Clearing the text before applying the config means that updateConfig also discards
        // anything the user has typed.
        editText.setText("")
        editText.setConfig(config.toMap())
    }

    fun updateConfig(inputFieldConfig: InputFieldConfig) {
        setConfig(inputFieldConfig)
    }

    fun getFormInputData(): InputFieldConfig {
        return inputData
    }

    fun setText(text: String) {
        editText.setText(text)
    }
}
