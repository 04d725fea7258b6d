/*
 * Navigation entry where selected, enabled and hidden can change after construction and the other
 * fields cannot.
 */
package app.navigation3

open class NavItem(
    val id: Int,
    val route: String,
    val text: String,
    val subtitle: String?,
    var selected: Boolean,
    val visible: Boolean,
    var enabled: Boolean,
    val arguments: Map<String, String>?,
    var hidden: Boolean,
    val iconName: String?
)
