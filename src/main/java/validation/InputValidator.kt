package validation

import app.config.ui.ValidationRule

/**
 * Tells whether a field's current value passes its validation rules.
 */
fun interface InputValidator {
    fun validate(value: String, validations: List<ValidationRule>): Boolean
}
