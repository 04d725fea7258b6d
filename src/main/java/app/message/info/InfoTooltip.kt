/*
 * Holds the settings for a tooltip: title, supporting text, positive-button text, a position with
 * x and y offsets, and an optional theme id. equals and hashCode cover all seven properties in the
 * same order, so equal tooltips hash alike.
 */
package app.message.info

class InfoTooltip : InfoMessage() {
    var title: String? = null
    var supportingText: String? = null
    var positiveButtonText: String? = null
    /**
     * The NONE default keeps position non-null, which lets hashCode call position.hashCode()
     * without a null check.
     */
    var position: TooltipPosition = TooltipPosition.NONE
    var offsetX: Int = 0
    var offsetY: Int = 0
    var themeId: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoTooltip) return false

        if (title != other.title) return false
        if (supportingText != other.supportingText) return false
        if (positiveButtonText != other.positiveButtonText) return false
        if (position != other.position) return false
        if (offsetX != other.offsetX) return false
        if (offsetY != other.offsetY) return false
        if (themeId != other.themeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (supportingText?.hashCode() ?: 0)
        result = 31 * result + (positiveButtonText?.hashCode() ?: 0)
        result = 31 * result + position.hashCode()
        // An Int's hash is its own value, so the offsets are added as they are; a sum past Int
        // range wraps around.
        result = 31 * result + offsetX
        result = 31 * result + offsetY
        result = 31 * result + (themeId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InfoTooltip(title=$title, supportingText=$supportingText, positiveButtonText=$positiveButtonText, position=$position$offsetX$offsetY, themeId=$themeId)"
    }


}
