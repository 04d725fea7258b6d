package permissions

import action.ActionKey

/**
 * The web content's request for the location permission: the web controller sends it to the
 * pages with the listener that takes the answer.
 */
object LocationPermissions {
    @JvmField
    val PERMISSIONS = ActionKey<PermissionResultListener>("location-permissions")
}
