/*
 * Registers a provider for Injections at construction, though its LibMCryptInjections is built
 * only on the provider's first call, and supplies EncryptionRegistry as its commands.
 */
package app.encryption

import com.rensatec.encryptionplugin.contract.Injections
import command.Action2
import plugin.Plugin

class EncryptionPlugin  : Plugin() {

    override fun getName() = "Encryption"

    private val injections: Injections by lazy {
        LibMCryptInjections()
    }

    init {
        PluginRegistry.providers[Injections::class] = { injections }
    }

    override fun createCommands(): Action2 {
        return EncryptionRegistry()
    }
}
