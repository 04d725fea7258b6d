package contacts

import command.Action2
import plugin.Plugin

/**
 * The contacts plugin that AppBootstrap registers as "Contacts". Its commands (the contact query,
 * the search by term and the no-params contacts command of the merged factories' ContactAccessor
 * kinds) and their ContactAccessor are held nowhere, so its table has none yet: each call is
 * answered as an unknown command.
 */
class ContactsPlugin : Plugin() {
    override fun getName() = "Contacts"

    override fun createCommands() = Action2()
}
