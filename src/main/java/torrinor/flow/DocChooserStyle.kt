/*
 * Title text and its colour for the document chooser screen.
 */
package torrinor.flow

data class DocChooserStyle(
    val titleText: String,
    val titleTextColor: String,
) {
    override fun toString(): String =
        "UIDocChooser(titleText=$titleText, titleTextColor=$titleTextColor)"
}
