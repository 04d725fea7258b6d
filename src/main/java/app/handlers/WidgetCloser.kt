/*
 * Calls the MenuDelegate component's performNavigation when the menu-closed event fires, ignoring
 * the payload.
 */
package app.handlers

import app.menu4.MenuDelegate
import event.DataReaction

internal class WidgetCloser<C, P> : DataReaction.Handler<C, P> {
    override fun handle(component: C, payload: P) {
        (component!! as MenuDelegate).performNavigation()
    }
}
