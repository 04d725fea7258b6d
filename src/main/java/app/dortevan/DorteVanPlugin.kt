/*
 * Plugin named DorteVan; each createCommands call builds a new, fully registered DorteVanCommands.
 */
package app.dortevan

import command.Action2
import plugin.Plugin

class DorteVanPlugin : Plugin(){
    override fun createCommands(): Action2 = DorteVanCommands()
    override fun getName(): String = "DorteVan"
}
