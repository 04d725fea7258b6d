package util2

import plugin.permissions.PermissionHandler

/** The permission handler that the permissions plugin's commands use; the plugin installs it. */
object PermissionsConfig {
    @JvmField
    var sharedConfig: PermissionHandler? = null
}
