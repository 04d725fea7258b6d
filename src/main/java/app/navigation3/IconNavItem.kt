/*
 * Nav item with an image, always built with selected, visible and enabled set to false.
 */
package app.navigation3

import app.settings.ImageId

class IconNavItem(
    id: Int, route: String,
    val icon: ImageId,
    text: String, subtitle: String?,
    arguments: Map<String, String>?,
    hidden: Boolean, iconName: String?
) : NavItem(id, route, text, subtitle, false, false, false, arguments, hidden, iconName) {

    constructor() : this(
        0,
        "",
        throw NullPointerException(),
        "",
        null,
        null,
        false,
        null
    )
}
