package app.menu.binding

import app.menu3.UserMenu
import app.menu5.MenuProcessor
import app.navigation3.IconNavItem

/**
 * Runs the menu's items through each processor in list order, each one taking the previous one's
 * result. Entries of [items] that are not menu items are left out.
 */
fun List<MenuProcessor>.processList(items: List<*>, userMenu: UserMenu): List<IconNavItem> =
    fold(items.filterIsInstance<IconNavItem>()) { current, processor -> processor.processItems(current, userMenu) }
