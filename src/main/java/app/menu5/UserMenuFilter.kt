/*
 * Keeps only the menu items whose stored state for the user's current menu type is not "hidden",
 * in their original order.
 */
package app.menu5

import app.menu3.UserMenu
import app.navigation3.IconNavItem
import consent.config.MenuType

class UserMenuFilter : MenuProcessor {
    override fun processItems(menuItems: List<IconNavItem>, userMenu: UserMenu): List<IconNavItem> {
        val menuKey = userMenu.menuType
        return menuItems.filter { menuItem ->
            val key = when (menuKey) {
                MenuType.NO_USER       -> "no-user"
                MenuType.CACHED_USER -> "cached-user"
                MenuType.LOGGED_USER   -> "logged-user"
            }
            // An item with no arguments, or with no entry for this key, counts as "disabled" and
            // is kept.
            val metadata = menuItem.arguments?.get(key) ?: "disabled"
            metadata != "hidden"
        }
    }
}
