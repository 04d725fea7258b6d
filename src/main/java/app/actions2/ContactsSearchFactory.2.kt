package app.actions2

import com.rensatec.plugin.contacts.command.params.FindContactsBySearchTermParams
import contacts.ContactAccessor
import contacts.command.FindContactsBySearchTermCommand
import showinfo.command.ShowToastCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

// The rest of the merged ContactsSearchFactory: kind 3 (a ContactAccessor), 4 (a
// ShowInfoHandlerRegistry) (the kinds above 4, the secure store's, stand in ContactsSearchFactory.kt).
internal fun contactsSearchFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        3 -> payload.let {
            val handler = it as ContactAccessor
            FindContactsBySearchTermCommand(handler, FindContactsBySearchTermParams::class.java)
        }
        4 -> payload.let {
            val hand = it as ShowInfoHandlerRegistry
            ShowToastCommand(hand.infoHandler)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
