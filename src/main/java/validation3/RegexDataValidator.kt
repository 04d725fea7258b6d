/*
 * Passes a non-empty string only if every rule's pattern matches it entirely, so "[0-9]+" accepts
 * "12" but rejects "12a".
 */
package validation3

import app.config.ui.ValidationRule

class RegexDataValidator : DataValidator {
    override fun isValid(dataToValidate: String, validations: List<ValidationRule>): Boolean {
        if (validations.isNotEmpty()) {
            val result = validations.firstOrNull { validation -> !validation.pattern.toRegex().matches(dataToValidate) }
            return result == null && dataToValidate.isNotEmpty()
        } else
            return dataToValidate.isNotEmpty()
    }
}
