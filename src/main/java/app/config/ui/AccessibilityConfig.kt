/*
 * Reads accessibility texts from an optional config map and turns each entry into a property
 * through PropertyConverter. It also gives value-based equality, hashing and a readable string
 * over those five fields. A null map, a missing key or a non-map value leaves that field null.
 */
package app.config.ui

class AccessibilityConfig(
    map:Map<String, Any?>?
) {
    val description = PropertyConverter.toProperty(map?.get("description"))
    val rightIcon  = PropertyConverter.toProperty(map?.get("rightIcon"))
    val passwordIconShow = PropertyConverter.toProperty(map?.get("passwordIconShow"))
    val passwordIconHide = PropertyConverter.toProperty(map?.get("passwordIconHide"))
    /**
     * The key is looked up as "showleftIcon" with a lowercase l, not as the field name spells it.
     */
    val showLeftIcon = PropertyConverter.toProperty(map?.get("showleftIcon"))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessibilityConfig) return false

        if (description != other.description) return false
        if (rightIcon != other.rightIcon) return false
        if (passwordIconShow != other.passwordIconShow) return false
        if (passwordIconHide != other.passwordIconHide) return false
        if (showLeftIcon != other.showLeftIcon) return false

        return true
    }

    /**
     * Combines the fields in declaration order with a multiplier of 31 and counts a null field as
     * 0, so configs that equals finds equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = description?.hashCode() ?: 0
        result = 31 * result + (rightIcon?.hashCode() ?: 0)
        result = 31 * result + (passwordIconShow?.hashCode() ?: 0)
        result = 31 * result + (passwordIconHide?.hashCode() ?: 0)
        result = 31 * result + (showLeftIcon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Accessibility(description=$description, rightIcon=$rightIcon, passwordIconShow=$passwordIconShow, passwordIconHide=$passwordIconHide, showLeftIcon=$showLeftIcon)"
    }

}
