package login.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters used to set up an input field
 * @param inputFieldIdentifier an InputFieldIdentifier object
 * @param hint a resource to set up as hint
 * @param showLeftIcon a Boolean telling whether the field shows a left icon
 * @param inputType a String value to differentiate the inputType of the field
 * @param maxLength maximum length of the input
 * @param mask optional input mask
 * @param customCharactersRegex default null, allowed characters to type on each input
 * @param validations list of validations related to current field
 * @param accessibility nullable accessibility handler
 * @param hasFocus whether the field has focus, default false
 */
@Serializable
@SerialName("com.rensatec.component.ui.login.model.InputFieldConfig")
data class InputFieldConfig(
    override val inputFieldIdentifier: InputFieldIdentifier,
    val hint: ResourceType,
    val showLeftIcon: Boolean,
    val inputType: String,
    val maxLength: Int,
    val mask: String? = null,
    val customCharactersRegex: String? = null,
    val validations: List<Validations>? = emptyList(),
    val accessibility: Accessibility? = null,
    val hasFocus: Boolean = false
) : HasInputFieldIdentifier {

    // Convenience constructor for required parameters
    constructor(
        inputFieldIdentifier: InputFieldIdentifier,
        hint: ResourceType,
        showLeftIcon: Boolean,
        inputType: String,
        maxLength: Int,
        validations: List<Validations>?
    ) : this(inputFieldIdentifier, hint, showLeftIcon, inputType, maxLength, null, null, validations, null, false)

    /**
     * Builds a plain map of the config; inputFieldIdentifier and hasFocus are not included.
     * Nullable fields stay as null values under their keys rather than being dropped.
     */
    fun toMap() = mapOf(
        "hint" to hint.toMap(),
        "showLeftIcon" to showLeftIcon,
        "inputType" to inputType,
        "maxLength" to maxLength,
        "mask" to mask,
        "customCharactersRegex" to customCharactersRegex,
        "validations" to validations?.map {
            // Each validation becomes a map of its regex, validateOnType flag and converted error
            // message; a null validations list maps to null, an empty one to an empty list.
            mapOf(
                "regex" to it.regex,
                "validateOnType" to it.validateOnType,
                "errorMessage" to it.errorMessage.toMap()
            )
        },
        "accessibility" to accessibility?.run {
            // The accessibility map is null when accessibility is null; each icon entry is null
            // when that icon is absent.
            mapOf(
                "description" to description.toMap(),
                "rightIcon" to rightIcon?.toMap(),
                "passwordIconShow" to passwordIconShow?.toMap(),
                "passwordIconHide" to passwordIconHide?.toMap()
            )
        }
    )
}
