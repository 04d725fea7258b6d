/*
 * Registers a plugin named MeldaRen. Its storage-config provider is handed to CustomerParserB and
 * also exposed as storageFactory.
 */
package app.ether.storage

import android.content.Context
import app.bridge.ServiceRegistry
import token.UserConfiguration
import tokenstorage.TokenStorageConfig
import command.Action2
import core.CustomerParserB
import plugin.Plugin

class MeldaRenPlugin(
    private val storageProvider: (Context, UserConfiguration) -> TokenStorageConfig
) : Plugin() {
    val storageFactory: (Context, UserConfiguration) -> TokenStorageConfig get() = storageProvider

    /**
     * This runs on construction, so each new instance replaces the provider shared through
     * CustomerParserB.
     */
    init {
        CustomerParserB.provider = storageProvider
    }

    override fun getName(): String {
        return "MeldaRen"
    }

    override fun createCommands(): Action2 {
        return ServiceRegistry(0)
    }


}
