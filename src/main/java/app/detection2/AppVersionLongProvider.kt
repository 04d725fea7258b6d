/*
 * Supplies the installed app's long version code, reaching the package manager through the
 * storage's context.
 */
package app.detection2

import androidx.core.content.pm.PackageInfoCompat
import app.storage5.AppVersionStorage
import app.util.functional.ValueSupplier

class AppVersionLongProvider(val dataSource: AppVersionStorage) : ValueSupplier<Long> {
    /** The version code of the installed app. */
    override fun get(): Long = with(dataSource.context) {
        // Flags 0 request no extra package details.
        PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
    }
}
