/*
 * Supplies plugin data to the reaction system. Each provide call wraps the given storage factory
 * in a new MeldaRenPlugin inside a new PluginData.
 */
package app.storage7

import app.ether.storage.MeldaRenPlugin
import app.plugin3.PluginData
import app.reaction.ReactionProvider
import app.storage.di.StorageProviderFactory

class StorageProvider(private val storageProvider: StorageProviderFactory) : ReactionProvider {
    override fun provide(): PluginData {
        return PluginData(MeldaRenPlugin(storageProvider))
    }

}
