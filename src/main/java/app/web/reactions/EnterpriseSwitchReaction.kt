/*
 * Parses the result string into a user type, and only when it is ENTERPRISE replaces the view
 * model state with a copy carrying that type; any other type changes nothing.
 */
package app.web.reactions

import events.EventHandler
import user.UserType
import user.UserTypeParser
import webmodule.CellsWebModule

class EnterpriseSwitchReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        val newEnterprise = result as String?
        val module = msg as CellsWebModule
        val userType = UserTypeParser.userTypeOf(newEnterprise)
        if (userType == UserType.ENTERPRISE) {
            val vm = module.viewModel
            vm.updateState(vm.currentState().withUserType(UserType.ENTERPRISE))
        }
    }
}
