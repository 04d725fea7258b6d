/*
 * Data class holding a position and a title, with equality over both fields.
 */
package userselection

data class ProfileSelectedItem(
    val position: Int,
    val title: String
)
