package sydevio

import app.activity.PluginComponents
import app.command.Action2
import app.plugin.Plugin
import app.registry.CommandRegistry
import app.user.LandingViewModel

class SydeVioModule : Plugin() {
	override val name: String = "SydeVio"

	/**
	 * The base registration runs first, then this module installs its API.
	 */
	override fun register(components: PluginComponents) {
		super.register(components)
		// Global slot: the last module registered here wins.
		LandingViewModel.pluginApi = SydeVioSdk()
	}

	override fun actions(): Action2 = CommandRegistry()
}
