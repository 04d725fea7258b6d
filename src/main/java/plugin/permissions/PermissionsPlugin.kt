package plugin.permissions

import actions.PermissionsAction
import plugin.Plugin
import util2.PermissionsConfig

class PermissionsPlugin : Plugin() {
    override val name = "PermissionsPlugin"

    override val action get() = PermissionsAction(1)

    /**
     * Installs the default handler as the shared config each time this plugin is constructed.
     */
    init {
        PermissionsConfig.sharedConfig = DefaultPermissionHandler()
    }


}
