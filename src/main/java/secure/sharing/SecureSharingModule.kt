/*
 * A plugin named SecureSharing that exposes five commands over one SecureKeyValueStore. Each call
 * to createCommands builds a fresh ServiceRegistry that maps every command name to a factory bound
 * to the store.
 */
package secure.sharing

import command.Action2
import app.actions2.ContactsFactory
import app.actions2.ContactsSearchFactory
import app.actions2.PhoneFactory
import app.actions2.UriFactory
import app.bridge.ServiceRegistry
import app.storage3.SecureKeyValueStore
import plugin.Plugin
import app.pin.PrimaryButton

class SecureSharingModule(
    val sSharingClient: SecureKeyValueStore,
) : Plugin() {

    override fun getName(): String {
        return "SecureSharing"
    }

    override fun createCommands(): Action2 {
        return ServiceRegistry().also {
            with(sSharingClient) {
                // Inside with, this is the store, and the number is passed as given, so removekey
                // and cleanall both get 4.
                it.register("putvalue", PrimaryButton(this, 2))
                it.register("getvalue", UriFactory(this, 3))
                it.register("contains", ContactsSearchFactory(this, 5))
                it.register("removekey", ContactsFactory(this, 4))
                it.register("cleanall", PhoneFactory(this, 4))
            }
        }
    }
}
