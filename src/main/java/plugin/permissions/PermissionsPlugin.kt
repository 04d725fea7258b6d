/*
 * Constructing this plugin installs a new DefaultPermissionHandler as
 * PermissionsConfig.sharedConfig, replacing any handler set earlier, and its commands come from
 * PermissionsAction(1).
 */
package plugin.permissions

import actions.PermissionsAction
import plugin.Plugin
import util2.PermissionsConfig

class PermissionsPlugin : Plugin() {
    override fun getName() = "PermissionsPlugin"

    override fun createCommands() = PermissionsAction(1)

    init {
        PermissionsConfig.sharedConfig = DefaultPermissionHandler()
    }


}
