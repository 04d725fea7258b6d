package validators

import app.config.ui.ValidationRule
import validation.InputValidator

/** A text field is valid when its value matches every rule's pattern. */
class InputFieldValidator : InputValidator {
    override fun validate(value: String, validations: List<ValidationRule>): Boolean =
        validations.all { Regex(it.pattern).matches(value) }
}
