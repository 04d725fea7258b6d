package app.actions2

import contacts.ContactAccessor
import contacts.command.NoParamsContactsCommand
import showinfo.command.ShowSnackBarCommand
import showinfo.plugin.ShowInfoHandlerRegistry
import web.handler.BaseWebHandler

// The rest of the merged PhoneFactory: kind 2 (a ContactAccessor), 3 (a ShowInfoHandlerRegistry)
// (the kinds above 3, the secure store's, stand in PhoneFactory.kt).
internal fun phoneFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        // Unit as the params class means this contacts command takes no input fields.
        2 -> payload.let {
            val consumer = it as ContactAccessor
            NoParamsContactsCommand(consumer, Unit::class.java)
        }
        // The snackbar command needs both the images and the info handler from the same
        // registry.
        3 -> payload.let {
            val hand = it as ShowInfoHandlerRegistry
            ShowSnackBarCommand(hand.snackBarImages, hand.infoHandler)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
