/*
 * Closes the slide menu on any event and ignores the payload; a null component throws
 * NullPointerException.
 */
package app.handlers

import event.DataReaction
import ui.menu.SlideMenuViewModel

internal class ClosingHandler<C, P> : DataReaction.Handler<C, P> {
    override fun handle(component: C, payload: P) {
        (component!! as SlideMenuViewModel).setOpen(false)
    }
}
