package app.registry

import app.bridge3.DiscoverBiometricCommand
import app.bridge3.GetFeaturesCommand
import app.bridge3.GetStatusCommand
import app.bridge3.GetVersionCommand
import app.bridge3.LaunchSydeVioCommand
import command.Action2

/**
 * The SydeVio plugin's commands (document capture): launch the capture, stop it, and read the
 * SDK's version, configuration keys and documents per country. Each call makes a new handler,
 * built as the command factories' number 1 builds it.
 */
class CommandRegistry : Action2() {
    init {
        register("launchsydevio") { LaunchSydeVioCommand() }
        register("stopsydevio") { GetStatusCommand(Void::class.java, 0) }
        register("getversion") { GetVersionCommand(Void::class.java, 0) }
        register("getconfigurationkeys") { GetFeaturesCommand(Void::class.java, 0) }
        register("getcountrydocuments") { DiscoverBiometricCommand(Void::class.java, 0) }
    }
}
