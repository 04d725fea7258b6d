/*
 * Header cell value whose equality and hash cover all four fields, null states included.
 */
package app.navigation3

class HeaderSubItem(
    val id: Int,
    val text: String,
    val focusable: Boolean,
    val states: Map<String, String>?
) {

    override fun toString() = "HeaderSubItem(" +
            "id=$id, " +
            "text=$text, " +
            "isFocusable=$focusable, " +
            "states=$states)"

    /**
     * 1231 and 1237 are the hashes Java gives true and false, so this matches a data-class-style
     * combine of id, text, focusable and states.
     */
    override fun hashCode() =
        ((id * 31 + text.hashCode()) * 31 + (if (focusable) 1231 else 1237)) * 31 + (states?.hashCode() ?: 0)

    override fun equals(other: Any?) = other is HeaderSubItem &&
            id == other.id && text == other.text &&
            focusable == other.focusable && states == other.states
}
