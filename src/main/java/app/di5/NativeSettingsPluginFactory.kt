package app.di5

import app.activity.PluginComponents
import app.opensettings.OpenSettingsPlugin
import app.settingsservice.SettingsRegistry
import app.settingsservice.SettingsService
import command.Action2
import plugin.Plugin

/**
 * Makes the NativeSettings plugin that AppBootstrap's coreConfig registers: its commands are
 * OpenSettingsPlugin's table, and its setup registers the module's [SettingsService] on the
 * activity that the plugin host hands it.
 */
object NativeSettingsPluginFactory : () -> Plugin {
    override fun invoke(): Plugin = object : Plugin() {
        override fun getName() = "NativeSettings"

        override fun createCommands(): Action2 = OpenSettingsPlugin()

        override fun setup(components: PluginComponents?) {
            super.setup(components)
            SettingsRegistry.factories[SettingsService::class] = {
                SettingsService { components?.activityProvider?.takeIf { it.isPresent }?.get() }
            }
        }
    }
}
