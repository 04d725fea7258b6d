/*
 * Plugin named PlusTI whose registry comes from ServiceRegistry(3), which holds only
 * getfingerprint.
 */
package app.fingerprint

import app.bridge.ServiceRegistry
import command.Action2
import plugin.Plugin

class PlusTIPlugin : Plugin () {

    override fun getName() = "PlusTI"

    override fun createCommands(): Action2 = ServiceRegistry(3)

}
