/*
 * Registers a plugin under a fixed name, leaves setup to the base class, and builds a new
 * JalrorenHandler with argument 3 on each createCommands call.
 */
package app.jalroren

import app.activity.PluginComponents
import app.handlers.JalrorenHandler
import command.Action2
import plugin.Plugin

class JalrorenPlugin : Plugin() {
    override fun getName(): String {
        return "JalrorenPlugin"
    }

    override fun setup(components: PluginComponents?) {
        super.setup(components)
    }

    override fun createCommands(): Action2 {
        return JalrorenHandler(3)
    }
}
