package app.di5

import app.jalroren.JalrorenPlugin
import plugin.Plugin

/**
 * Each call returns a new JalrorenPlugin and never reuses an earlier one.
 */
object JalrorenPluginFactory : () -> Plugin {
    override fun invoke(): Plugin = JalrorenPlugin()
}
