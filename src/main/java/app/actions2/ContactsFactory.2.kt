package app.actions2

import contacts.ContactAccessor
import contacts.command.ContactQueryCommand
import contacts.params.ContactQueryParams
import showinfo.command.ShowDialogCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

// The rest of the merged ContactsFactory: kind 2 (a ContactAccessor), 3 (a ShowInfoHandlerRegistry)
// (the kinds above 3, the secure store's, stand in ContactsFactory.kt).
internal fun contactsFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        2 -> (payload as ContactAccessor).run {
            ContactQueryCommand(this, ContactQueryParams::class.java)
        }
        3 -> payload.let {
            val hand = it as ShowInfoHandlerRegistry
            ShowDialogCommand(hand.infoHandler)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
