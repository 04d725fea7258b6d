package app.jalroren

import app.action.Action2
import app.activity.PluginComponents
import app.handlers.JalrorenHandler
import app.plugin.core.Plugin

class JalrorenPlugin : Plugin() {
    override fun getPluginName(): String {
        return "JalrorenPlugin"
    }

    /**
     * Adds nothing beyond the base registration, so behaviour matches the parent exactly.
     */
    override fun onRegister(components: PluginComponents) {
        super.onRegister(components)
    }

    override fun createPluginFactory(): Action2 {
        // The value 3 is passed through unchanged to the handler's constructor.
        return JalrorenHandler(3)
    }
}
