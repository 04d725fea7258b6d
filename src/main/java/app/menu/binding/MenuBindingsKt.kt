package app.menu.binding

import app.menu3.ClickAction
import app.menu3.UserMenu
import app.menu4.MenuFactory
import app.menu5.MenuProcessor
import app.navigation3.IconNavItem
import app.navigation3.NavGroupItem
import com.rensatec.ui.component.menu.SlideMenuView
import consent.config.ConsentBuilder

/**
 * Each parameter defaults to a field of this item under a different name, so callers override only
 * what differs. The position defaults to the icon's resource id (which build stores it in), or 0.
 */
fun IconNavItem.buildMenuItem(
    id: Int = this.id,
    route: String = this.route,
    position: Int = icon.resource?.id ?: 0,
    text: String = this.text,
    selected: Boolean = hidden,
    states: Map<String, String> = arguments.orEmpty(),
    clickAction: ClickAction = ClickAction.fromValue(iconName)
) = ConsentBuilder.build {
    priority = id
    subtitle = route
    count = position
    setTitle(text)
    enabled = selected
    // A mutable copy is stored so later edits to the statuses leave the caller's map as it was.
    statuses = states.toMutableMap()
    mode = clickAction
}

/**
 * True when at least one item has hidden set, which buildMenuItem carries into enabled.
 */
fun SlideMenuView.hasSelectedItem() = items.any { it.hidden }

fun SlideMenuView.populateMenu(
    menuContract: MenuFactory,
    userMenu: UserMenu,
    decorators: List<MenuProcessor>,
) {
    this.userMenu = userMenu
    state = userMenu.menuType.state

    val header = menuContract.createMenu(context, userMenu)
    // The header is rebuilt so the user's name becomes the title, empty when absent, and enabled
    // is always false.
    headerItem = NavGroupItem(
        header.id,
        header.route,
        title = userMenu.userName.orEmpty(),
        leftItem = header.leftItem,
        subtitle = header.subtitle,
        selected = header.selected,
        visible = header.visible,
        enabled = false,
        arguments = header.arguments,
        centerItem = header.centerItem,
        rightItem = header.rightItem,
    )

    // Decorators run over the created items before they are assigned, so the view only ever holds
    // the processed list.
    items = menuContract.createItems(context)
        .let { decorators.processList(it, userMenu) }

    footerItem = menuContract.createHeader(context)
}
