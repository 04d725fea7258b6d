/*
 * Writes the view model's selectedProfile back to itself when it is not null, so the property's
 * setter runs again with the same value.
 */
package app.web.reactions

import events.EventHandler
import webmodule.CellsWebModule

class UpdateOptionReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        (msg as CellsWebModule).let { v ->
            val notBackProfileName = v.viewModel.selectedProfile
            notBackProfileName?.let {
                v.viewModel.selectedProfile = notBackProfileName
            }
        }
    }
}
