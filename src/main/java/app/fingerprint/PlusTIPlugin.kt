package app.fingerprint

import app.bridge.ServiceRegistry
import app.command.Action2
import app.plugin.Plugin

class PlusTIPlugin : Plugin () {

    /**
     * Returns the name this plugin is known by.
     */
    override fun name() = "PlusTI"

    /**
     * Selector 3 registers only the "getfingerprint" command.
     */
    override fun createRegistry(): Action2 = ServiceRegistry(3)

}
