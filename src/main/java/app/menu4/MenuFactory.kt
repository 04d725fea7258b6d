/*
 * Declares builders that take an Android Context and produce the menu header, an untyped item
 * list, and a group built from a UserMenu.
 */
package app.menu4

import android.content.Context
import app.menu3.UserMenu
import app.navigation3.IconNavItem
import app.navigation3.NavGroupItem

/**
 * Factory interface for menu components creation
 */
interface MenuFactory  {
    fun createItems( context: Context): List<*>

    fun createHeader(context: Context): IconNavItem

    fun createMenu(
        context: Context,
        userMenu: UserMenu
    ): NavGroupItem
}
