package app.di5

import plugin.Plugin
import plugin.storage.LocalStoragePlugin

/**
 * Each call returns a new LocalStoragePlugin and never reuses an earlier one.
 */
object LocalStoragePluginFactory : () -> Plugin {
    override fun invoke(): Plugin = LocalStoragePlugin()
}
