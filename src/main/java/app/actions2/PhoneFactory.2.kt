package app.actions2

import contacts.ContactAccessor
import contacts.command.NoParamsContactsCommand
import web.handler.BaseWebHandler

// The rest of the merged PhoneFactory: kind 2 (a ContactAccessor) (the others stand in
// PhoneFactory.kt).
internal fun phoneFactoryRest(payload: Any, kind: Int): BaseWebHandler<*> {
    return when (kind) {
        // Unit as the params class means this contacts command takes no input fields.
        2 -> payload.let {
            val consumer = it as ContactAccessor
            NoParamsContactsCommand(consumer, Unit::class.java)
        }
        else -> throw IllegalArgumentException("No kind $kind in this part")
    }
}
