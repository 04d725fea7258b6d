/*
 * Holds the observable state of one input field, and applyRules checks text against its rules,
 * then publishes the first failure and clear-button visibility for observers.
 */
package app.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cells2.FieldState
import app.cells2.PropertyLoader
import app.config.ui.AccessibilityConfig
import app.config.ui.ValidationRule

internal class FieldViewModel(
    val propertyLoader: PropertyLoader
): ViewModel() {
    var autoValidate: Boolean = false

    val hint = MutableLiveData<String>()
    val maxLength = MutableLiveData<Int>()
    val label = MutableLiveData<String>()
    val inputType = MutableLiveData<InputType>()
    val fieldState = MutableLiveData<FieldState>()

    val validationState = MutableLiveData<AccessibilityConfig>()

    val rules = MutableLiveData<List<ValidationRule>>()
    val selectedRule = MutableLiveData<ValidationRule>()
    val isValid = MutableLiveData<Boolean>()
    val isRequired = MutableLiveData<Boolean>()
    val placeholder = MutableLiveData<String>()

    val showClearButton = MutableLiveData<Boolean>()

    fun isPasswordType(): Boolean {
        return inputType.value == InputType.PASSWORD || inputType.value == InputType.PASSWORD_NUMBER || inputType.value == InputType.PASSWORD_CUSTOM
    }

    fun isPasswordHidden(): Boolean {
        // A null isValid counts as not hidden, since only an explicit false matches.
        return isPasswordType() && isValid.value == false
    }

    fun applyRules(text: String, shouldUpdateState: Boolean = false, validFirstOnType: Boolean = true) {
        // Rules without validateOnType are skipped only when validFirstOnType and
        // shouldUpdateState are both true, and each pattern must match the whole text, not just a
        // part of it.
        val rulesFailed = rules.value?.filter {
            if (validFirstOnType && shouldUpdateState && !it.validateOnType) return@filter false
            !Regex(it.pattern).matches(text)
        } ?: emptyList()

        // The first failing rule in list order wins, and a null rule list gives no failures, so
        // selectedRule becomes null.
        selectedRule.value = if (rulesFailed.isEmpty()) null else rulesFailed.first()
        showClearButton.value = text != "" && autoValidate
    }
}
