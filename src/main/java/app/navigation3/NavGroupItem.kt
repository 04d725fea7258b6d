/*
 * Grouped header item with optional left, center and right sub-items; hidden is always false and
 * iconName always null.
 */
package app.navigation3

class NavGroupItem(
    id: Int, route: String, title: String,
    val leftItem: HeaderSubItem?,
    subtitle: String?,
    selected: Boolean,
    visible: Boolean,
    enabled: Boolean,
    arguments: Map<String, String>?,
    val centerItem: HeaderSubItem?,
    val rightItem: HeaderSubItem?
) : NavItem(id, route, title, subtitle, selected, visible, enabled, arguments, false, null)
