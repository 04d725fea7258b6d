/*
 * Builds a validation rule from a config map: a regex string, whether to validate while typing,
 * and an error message property. Construction throws when regex is not a String, when
 * validateOnType is not a Boolean, or when errorMessage is missing or is not a map.
 */
package app.config.ui

class ValidationRule(
    map: Map<String, Any?>)  {
    val pattern=map["regex"] as String
    val validateOnType=map["validateOnType"] as Boolean
    val errorMessage = PropertyConverter.toProperty(map["errorMessage"])!!

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValidationRule) return false

        if (pattern != other.pattern) return false
        if (validateOnType != other.validateOnType) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pattern.hashCode()
        result = 31 * result + validateOnType.hashCode()
        result = 31 * result + errorMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ValidationRule(pattern=$pattern, validateOnType=$validateOnType, errorMessage=$errorMessage)"
    }

}
