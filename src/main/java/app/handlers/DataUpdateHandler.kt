/*
 * Turns a clicked IconNavItem payload into a MenuClickAction, mapping its icon name through
 * ClickAction.fromValue, and selects it on the MenuDelegate component; ReactionBinder attaches
 * this handler to item clicks.
 */
package app.handlers

import app.menu3.ClickAction
import app.menu3.MenuClickAction
import app.menu4.MenuDelegate
import app.navigation3.IconNavItem
import event.DataReaction

internal class DataUpdateHandler<C, P>(private val owner: ReactionBinder) : DataReaction.Handler<C, P> {
    override fun handle(component: C, payload: P) {
        val delegate = component!! as MenuDelegate
        val item = payload as IconNavItem
        delegate.selectItem(MenuClickAction(item.id, item.route, ClickAction.fromValue(item.iconName)))
    }
}
