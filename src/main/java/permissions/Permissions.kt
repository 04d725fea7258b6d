/*
 * Defines permission name sets as static HashSets: a full set, a restricted set and a copy of each
 * without WRITE_EXTERNAL_STORAGE. The restricted set adds HIDE_OVERLAY_WINDOWS and
 * UPDATE_PACKAGES_WITHOUT_USER_ACTION and omits REQUEST_DELETE_PACKAGES, WAKE_LOCK and
 * RECEIVE_BOOT_COMPLETED.
 */
package permissions

import android.Manifest

abstract class Permissions {
    companion object {
        /**
         * The property is val, but the HashSet is mutable; additions made after class
         * initialization do not reach the derived copies.
         */
        val permissions: HashSet<String> =
            hashSetOf(
                Manifest.permission.REQUEST_DELETE_PACKAGES,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.QUERY_ALL_PACKAGES,
                Manifest.permission.USE_BIOMETRIC,
                Manifest.permission.USE_FINGERPRINT,
                Manifest.permission.WAKE_LOCK,
                Manifest.permission.RECEIVE_BOOT_COMPLETED
            )

        /**
         * minus builds a new set, so permissions keeps its 11 entries while this copy has 10.
         */
        val permissionsNoExternalStorage =
            permissions.minus(Manifest.permission.WRITE_EXTERNAL_STORAGE).toHashSet()

        val restrictedPermissions: HashSet<String> =
            hashSetOf(
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.FOREGROUND_SERVICE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.HIDE_OVERLAY_WINDOWS,
                Manifest.permission.UPDATE_PACKAGES_WITHOUT_USER_ACTION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.QUERY_ALL_PACKAGES,
                Manifest.permission.USE_BIOMETRIC,
                Manifest.permission.USE_FINGERPRINT,
            )

        /**
         * Copied in the same way: 10 entries become 9.
         */
        val restrictedPermissionsNoExternalStorage =
            restrictedPermissions.minus(Manifest.permission.WRITE_EXTERNAL_STORAGE).toHashSet()
    }

    /**
     * PermissionSetA and PermissionSetB both declare code 0.
     */
    class PermissionSetA : Permissions() {
        companion object {
            const val code = 0
        }
    }

    class PermissionSetB : Permissions() {
        companion object {
            const val code = 0
        }
    }
}
