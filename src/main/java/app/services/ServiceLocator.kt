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
    val core = AppDeviceInfo(context)
    val storage = StorageInfo(context)
    val logging = HardwareInfo(context)
    val network = LocaleInfo(context)
    val crypto = NetworkInfoCollector(context)
    val files = DisplayInfo(context)
    val keys = SystemInfo(context)
    val sharing = TimeZoneInfo(context)
    val timeInfo = TrueTimeInfo()
}
