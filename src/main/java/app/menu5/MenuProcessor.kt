/*
 * A processing step that turns a list of menu items into another list, given the user's menu.
 */
package app.menu5

import app.menu3.UserMenu
import app.navigation3.IconNavItem

interface MenuProcessor {
    fun processItems(menuItems: List<IconNavItem>, userMenu: UserMenu): List<IconNavItem>
}
