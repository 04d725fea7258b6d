/*
 * Hands the event result, with the target fixed at construction, to the CellsWebModule view
 * model's delegator, which must be a Delegate.
 */
package app.web.reactions

import delegation.Delegate
import events.EventHandler
import webmodule.CellsWebModule

class DelegatingReaction<C, P>(val target: String) : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        msg as CellsWebModule
        (msg.viewModel.delegator as Delegate).delegate(result, target)
    }
}
