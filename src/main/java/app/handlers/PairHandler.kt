/*
 * When a refresh event arrives, passes the payload, cast unchecked to Pair<Int, Boolean>, to the
 * MenuDelegate's setItemConsumed.
 */
package app.handlers

import app.menu4.MenuDelegate
import event.DataReaction

internal class PairHandler<C, P> : DataReaction.Handler<C, P> {
    override fun handle(component: C, payload: P) {
        @Suppress("UNCHECKED_CAST")
        (component!! as MenuDelegate).setItemConsumed(payload as Pair<Int, Boolean>)
    }
}
