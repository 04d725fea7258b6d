/*
 * Creates the maps or app settings launch handler for an ActionRegistry, each wired to the
 * registry's actionLauncher and a validator. The owner is typed ActionRegistry, so no cast can
 * fail here.
 */
package app.actions2

import app.launcher.action.AppSettingsLaunchHandler
import app.launcher.action.MapsLaunchHandler
import com.rensatec.actionlauncher.plugin.params.AppSettingsParams
import com.rensatec.actionlauncher.plugin.params.MapsParams
import command.CommandFactory
import plugin.validation.FieldPresenceValidator
import plugin.validation.LocationValidator
import web.handler.BaseWebHandler

internal class MapsSettingsFactory(private val owner: ActionRegistry, private val kind: Int) : CommandFactory {
    override fun create(): BaseWebHandler<*> {
        // Any kind other than 0, including negative ones, falls to the app settings branch.
        return when (kind) {
            0 -> MapsLaunchHandler(MapsParams::class.java, owner.actionLauncher, LocationValidator(0))
            else -> AppSettingsLaunchHandler(AppSettingsParams::class.java, owner.actionLauncher, FieldPresenceValidator(0))
        }
    }
}
