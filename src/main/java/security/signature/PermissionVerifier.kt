package security.signature

import android.content.Context
import android.content.pm.PackageManager
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner

/**
 * Utility class to verify that the application requesting
 * data access possesses the required digital signature permission.
 */
internal object PermissionVerifier {

    /**
     * Verifies if the given application has a valid
     * permission for sharing data.
     *
     * The given package is valid if and only if it is
     * signed by the same entity as this application.
     *
     * @throws Exception if the caller application does not have permission for sharing data
     */
    fun verifySharePermission(context: Context, packageName: String) {

        // Every failure inside this block, including the missing-permissions throw, is replaced by
        // a generic "Could not find permission info" error.
        try {
            // Get the declared permissions of the caller application
            val callerPackageInfo =
                context.packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_PERMISSIONS)
            // A null permissions array means the caller declares no permissions and is rejected.
            val callerPermissions = callerPackageInfo.permissions ?: ErrorReporter.logAndThrow(
                message = "The application [$packageName] has not declared the required permission"
            )

            // Validate that the caller application has the required signature permission
            for (permission in callerPermissions) {
                // Only a permission with exactly this name is considered; others are ignored.
                val permissionName = permission.name
                // Check if the caller application declares the share data permission
                if (permissionName == "com.rensatec.sl.ar.android.storage.pss.permission.SHARE_DATA_PERMISSION") {
                    // Compare this application's signature hash with the one of the permission's package
                    val expectedHash = KeyStoreCleaner.getSigningSha256(context, null)?.replace(" ", "")
                    // The caller's side is not stripped of spaces, so the two hashes must already
                    // match in format.
                    val permissionSignatureHash =
                        KeyStoreCleaner.getSigningSha256(context, permission.packageName)

                    // Check if the hashes match
                    if (expectedHash != null && expectedHash == permissionSignatureHash) {
                        // Returning early is the only path that succeeds.
                        return
                    }
                }
            }
        } catch (e: Exception) {
            ErrorReporter.logAndThrow(message = "Could not find permission info")
        }

        // Reached when no declared permission matched, so the method fails by default.
        ErrorReporter.logAndThrow(
            message = "The signature permission have to be declared"
        )
    }
}
