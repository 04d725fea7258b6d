package whatsnew

import com.rensatec.ui.component.menu.SlideMenuView

/** The slide menu's "what's new" flag as the web pages read it. */
object WhatsNewMapper {
    /** True when an item of the menu is marked (hidden set), as the menu's dot shows it. */
    fun fromMenu(menu: SlideMenuView): Boolean = menu.items.any { it.hidden }
}
