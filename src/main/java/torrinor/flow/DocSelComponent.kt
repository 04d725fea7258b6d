/*
 * Styling for the document-selection screen: background, title, logo and whether the close button
 * and logo show. equals stays the data-class default over all six properties. hashCode is written
 * by hand.
 */
package torrinor.flow

data class DocSelComponent(
    val backgroundColor: String,
    val titleText: String,
    val titleTextColor: String,
    val logoMedia: String,
    val closeButtonShow: Boolean,
    val logoShow: Boolean,

    ) {
    // The flags come before logoMedia here, unlike in the constructor.
    override fun hashCode(): Int {
        // Uses all six properties, as equals does, so equal objects still hash alike. Each boolean
        // adds 1 or 0 before the next multiply by 31.
        var result = backgroundColor.hashCode()
        result = result * 31 + titleText.hashCode()
        result = result * 31 + titleTextColor.hashCode()
        result = result * 31 + (if (closeButtonShow) 1 else 0)
        result = result * 31 + (if (logoShow) 1 else 0)
        result = result * 31 + logoMedia.hashCode()
        return result
    }

    override fun toString(): String =
        "UIDocSelComponent(backgroundColor=$backgroundColor, titleText=$titleText, " +
            "titleTextColor=$titleTextColor, closeButtonShow=$closeButtonShow, " +
            "logoShow=$logoShow, logoMedia=$logoMedia)"
}
