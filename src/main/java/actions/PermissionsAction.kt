package actions

import command.Action2
import plugin.permissions.CheckPermissionCommand
import plugin.permissions.RequestPermissionCommand

/**
 * The command table of the permissions plugin (kind 1): a page checks or asks for a permission
 * group by its name in plugin.permissions.PermissionGroups.
 */
class PermissionsAction(kind: Int) : Action2() {
    init {
        if (kind == 1) {
            register("checkpermission") { CheckPermissionCommand() }
            register("requestpermission") { RequestPermissionCommand() }
        }
    }
}
