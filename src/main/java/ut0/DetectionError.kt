package ut0

import app.permission.Permission

/**
 * The outcome of a permission request: the permissions granted and those denied.
 */
open class DetectionError(
    @JvmField val grantedPermissions: List<Permission>,
    @JvmField val deniedPermissions: List<Permission>,
) {
    /** True when a denied permission may not be asked again (the user chose "don't ask again"). */
    fun isPermanentlyDenied(): Boolean = deniedPermissions.any { it.isPermanentlyDenied }
}
