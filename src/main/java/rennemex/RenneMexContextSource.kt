package rennemex

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Debug
import app.network.MiscCodecHelper
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService.Companion.isDeviceRooted
import device.magisk.MagiskApi
import integrity.IntegrityContext

/**
 * The RenneMex device checks on the app's context, as the device manager's RenneMex repository
 * reads them: root (the root service's checks), hooking (a debuggable app or an attached debugger),
 * emulator (the build's emulator marks), Frida (the native checks), Magisk (the Magisk service and
 * the installed packages) and the device's integrity (developer mode).
 */
class RenneMexContextSource(val context: Context) {
    val magiskDetector = MagiskApi(context)
    val fridaDetector = MiscCodecHelper()
    internal val integrityChecker = IntegrityContext(appContext = context)

    fun isRooted(): Boolean = context.isDeviceRooted().getOrThrow()

    fun isHooked(): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 || Debug.isDebuggerConnected()

    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") ||
            Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            Build.PRODUCT.startsWith("sdk") || Build.PRODUCT == "google_sdk"
}
