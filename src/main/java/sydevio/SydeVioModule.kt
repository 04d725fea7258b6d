/*
 * Registers as the SydeVio plugin. After the base setup, it installs a new SydeVioSdk as
 * LandingViewModel's sdk, and it takes its commands from a fresh CommandRegistry.
 */
package sydevio

import app.activity.PluginComponents
import command.Action2
import plugin.Plugin
import app.registry.CommandRegistry
import user.LandingViewModel

class SydeVioModule : Plugin() {
	override fun getName(): String = "SydeVio"

	override fun setup(components: PluginComponents?) {
		super.setup(components)
		LandingViewModel.sdk = SydeVioSdk()
	}

	override fun createCommands(): Action2 = CommandRegistry()
}
