/*
 * Checks a string against a list of validation rules.
 */
package validation3

import app.config.ui.ValidationRule

interface DataValidator {
    fun isValid(
        dataToValidate: String,
        validations: List<ValidationRule>,
    ): Boolean
}
