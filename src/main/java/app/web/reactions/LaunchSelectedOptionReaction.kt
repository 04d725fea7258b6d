/*
 * Passes the view model's selectedProfile back into selectProfile; when no profile is selected,
 * nothing is called.
 */
package app.web.reactions

import events.EventHandler
import webmodule.CellsWebModule

class LaunchSelectedOptionReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        msg as CellsWebModule
        msg.let { v ->
            val notBackProfileName = v.viewModel.selectedProfile
            notBackProfileName?.let {
                v.viewModel.selectProfile(notBackProfileName)
            }
        }
    }
}
