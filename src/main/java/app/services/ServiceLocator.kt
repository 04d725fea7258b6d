/*
 * Builds one of each device-information collector from a single Context at construction and
 * exposes them as read-only properties, so callers share these instances.
 */
package app.services

import android.content.Context
import app.deviceinfo.AppDeviceInfo
import app.deviceinfo.DisplayInfo
import app.deviceinfo.HardwareInfo
import app.deviceinfo.LocaleInfo
import app.deviceinfo.NetworkInfoCollector
import app.deviceinfo.StorageInfo
import app.deviceinfo.SystemInfo
import app.deviceinfo.TimeZoneInfo
import app.deviceinfo.TrueTimeInfo

class ServiceLocator(context: Context) {
    val appInfo = AppDeviceInfo(context)
    val storage = StorageInfo(context)
    val hardware = HardwareInfo(context)
    val locale = LocaleInfo(context)
    val networkInfo = NetworkInfoCollector(context)
    val display = DisplayInfo(context)
    val system = SystemInfo(context)
    val timeZone = TimeZoneInfo(context)
    /**
     * Unlike the others, the time source is created without a Context.
     */
    val timeInfo = TrueTimeInfo()
}
