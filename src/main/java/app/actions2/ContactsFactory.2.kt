package app.actions2

import contacts.ContactAccessor
import contacts.command.ContactQueryCommand
import contacts.params.ContactQueryParams
import web.handler.BaseWebHandler

// The rest of the merged ContactsFactory: kind 2 (a ContactAccessor) (the others stand in
// ContactsFactory.kt).
internal fun contactsFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        2 -> (payload as ContactAccessor).run {
            ContactQueryCommand(this, ContactQueryParams::class.java)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
