package app.di5

import contacts.ContactsPlugin
import plugin.Plugin

/**
 * Each call returns a new ContactsPlugin and never reuses an earlier one.
 */
object ContactsFactory : () -> Plugin {
    override fun invoke(): Plugin = ContactsPlugin()
}
