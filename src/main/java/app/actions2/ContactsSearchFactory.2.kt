package app.actions2

import com.rensatec.plugin.contacts.command.params.FindContactsBySearchTermParams
import contacts.ContactAccessor
import contacts.command.FindContactsBySearchTermCommand
import web.handler.BaseWebHandler

// The rest of the merged ContactsSearchFactory: kind 3 (a ContactAccessor) (the others stand in
// ContactsSearchFactory.kt).
internal fun contactsSearchFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        3 -> payload.let {
            val handler = it as ContactAccessor
            FindContactsBySearchTermCommand(handler, FindContactsBySearchTermParams::class.java)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
