/*
 * Passes any non-empty string; the rules list is ignored.
 */
package validation3

import app.config.ui.ValidationRule

class NotEmptyValidator : DataValidator {
    override fun isValid(dataToValidate: String, validations: List<ValidationRule>): Boolean {
        return dataToValidate.isNotEmpty()
    }
}
