/*
 * Fetches PackageInfo through the PackageInfoFlags overload on Android 13 (TIRAMISU) and later,
 * and through the int-flags overload on older versions. Both throw NameNotFoundException for
 * unknown packages.
 */
package app.device2

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getPackageInfo(
            /* packageName = */ packageName,
            /* flags = */ PackageManager.PackageInfoFlags.of(flags.toLong())
        )
    } else {
        getPackageInfo(
            /* packageName = */ packageName,
            /* flags = */ flags
        )
    }
}
