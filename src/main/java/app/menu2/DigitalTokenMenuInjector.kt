/*
 * Puts one built entry at the front of the menu list when the user menu has a token, and otherwise
 * returns the list unchanged; the entry's visibility for each user state comes from
 * ButtonStateInitializer.
 */
package app.menu2

import android.content.Context
import app.menu3.ClickAction
import app.menu3.UserMenu
import app.menu5.MenuProcessor
import app.navigation3.IconNavItem
import com.rensatec.slidemenuview.R
import consent.config.ConsentBuilder

class DigitalTokenMenuInjector(private val context: Context) : MenuProcessor {
    override fun processItems(menuItems: List<IconNavItem>, userMenu: UserMenu): List<IconNavItem> {
        return menuItems.let { items ->
            if (userMenu.hasToken) {
                val navItem = ConsentBuilder.build {
                    priority = 1
                    count = R.drawable.ic_token_menu
                    subtitle = "melvaVoGenerator"
                    setTitle(context.getString(R.string.ui_menu_digital_token))
                    mode = ClickAction.CUSTOM
                    configure(ButtonStateInitializer)
                }

                // The items are copied into a new mutable list so the input list is left as it
                // was, and index 0 puts the entry first.
                items.toMutableList().apply { add(0, navItem) }
            } else {
                items
            }
        }
    }
}
