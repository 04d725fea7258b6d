/*
 * Selects a profile on the CellsWebModule view model from either a plain String result or a
 * MenuOption's value; any other result type is ignored.
 */
package app.web.reactions

import events.EventHandler
import menuitems.MenuOption
import webmodule.CellsWebModule

class SelectedOptionReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        msg as CellsWebModule
        when (result) {
            is String -> {
                msg.viewModel.selectProfile(result)
            }
            is MenuOption -> {
                msg.viewModel.selectProfile(result.value)
            }
        }
    }
}
