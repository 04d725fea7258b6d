package validators

import app.config.ui.ValidationRule
import validation.InputValidator

/** A document selector is valid once a document type is chosen. */
class DocumentSelectorValidator : InputValidator {
    override fun validate(value: String, validations: List<ValidationRule>): Boolean = value.isNotEmpty()
}
