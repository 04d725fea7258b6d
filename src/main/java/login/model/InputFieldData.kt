package login.model

import app.config.ui.ValidationRule
import validation.InputValidator

/**
 * Input field data
 * @param id input identification
 * @param inputFieldIdentifier input field identifier
 * @param newTextValue current text value
 * @param validations list of validations
 * @param validator input validator
 */
class InputFieldData(
    val id: Int,
    val inputFieldIdentifier: InputFieldIdentifier,
    val newTextValue: String,
    val validations: List<ValidationRule>,
    val validator: InputValidator,
) {
    /** current input content value */
    var currentValue: String = ""

    /**
     * withNewTextValue keeps id, identifier, validations and validator but resets currentValue to
     * an empty string on the new instance.
     */
    companion object {
        /**
         * Creates a copy of the data with a new text value
         * @param inputFieldData current data
         * @param newTextValue text content
         * @return a new updated data
         */
        fun withNewTextValue(
            inputFieldData: InputFieldData,
            newTextValue: String
        ) = InputFieldData(
            id = inputFieldData.id,
            inputFieldIdentifier = inputFieldData.inputFieldIdentifier,
            newTextValue = newTextValue,
            validations = inputFieldData.validations,
            validator = inputFieldData.validator
        )
    }

    /**
     * Equality covers every constructor value but not currentValue, so two instances with
     * different currentValue still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputFieldData) return false
        if (id != other.id) return false
        if (inputFieldIdentifier != other.inputFieldIdentifier) return false
        if (newTextValue != other.newTextValue) return false
        if (validations != other.validations) return false
        if (validator != other.validator) return false

        return true
    }

    /**
     * Hashes the same five fields that equals compares, keeping equal objects with equal hashes;
     * currentValue must stay out of both.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + inputFieldIdentifier.hashCode()
        result = 31 * result + newTextValue.hashCode()
        result = 31 * result + validations.hashCode()
        result = 31 * result + validator.hashCode()
        return result
    }

    /**
     * currentValue is also left out of the text form.
     */
    override fun toString(): String {
        return "InputFieldData(id=$id, inputFieldIdentifier=$inputFieldIdentifier, newTextValue=$newTextValue, validations=$validations, validator=$validator)"
    }


}
