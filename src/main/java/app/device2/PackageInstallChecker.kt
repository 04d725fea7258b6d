/*
 * Returns true when the package's info loads with a positive first-install time; any exception
 * gives false.
 */
package app.device2

import android.content.Context

internal fun Context.isPackageInstalled(
    packageName: String
): Boolean {
    return runCatching {
        packageManager.getPackageInfoCompat(
            packageName,
            0
        ).firstInstallTime > 0L
    }.getOrElse { false }
}
