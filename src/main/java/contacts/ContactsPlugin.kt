package contacts

import app.actions2.ContactsFactory
import app.actions2.ContactsSearchFactory
import app.actions2.PhoneFactory
import command.Action2
import plugin.Plugin

/**
 * The contacts plugin that AppBootstrap registers as "Contacts": its commands read the device's
 * contacts provider through one [ContactAccessor].
 */
class ContactsPlugin : Plugin() {
    override fun getName() = "Contacts"

    override fun createCommands() = Action2().also {
        with(ContactAccessor(components!!.application.contentResolver)) {
            it.register("getcontacts", PhoneFactory(this, 2))
            it.register("getcontact", ContactsFactory(this, 2))
            it.register("findcontactsbysearchterm", ContactsSearchFactory(this, 3))
        }
    }
}
