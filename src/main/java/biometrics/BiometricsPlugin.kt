package biometrics

import biometrics.command.BiometricCommand
import command.Action2
import plugin.Plugin

/**
 * The biometrics plugin (AppBootstrap's "Biometrics"): the page's biometric prompt. Its command is
 * made as the command factories' PluginCommandFactory(16) makes it.
 */
class BiometricsPlugin : Plugin() {
    override fun getName(): String = "Biometrics"

    override fun createCommands(): Action2 = Action2().apply {
        register("authenticate") { BiometricCommand(0) }
    }
}
