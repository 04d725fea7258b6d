package app.deviceinfo

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.rensatec.ethermobilesdk.deviceinfo.data.Platform
import com.rensatec.ethermobilesdk.deviceinfo.data.SystemProperties
import com.rensatec.ethermobilesdk.deviceinfo.data.SystemTheme

/**
 * Service to get the operating system's info: platform, system properties, theme and Play services.
 */
class SystemInfo(val context: Context) {

    /** The platform with Android's release name and API level. */
    val platform: Lazy<Platform> = lazy {
        Platform("Android", Build.VERSION.RELEASE, Build.VERSION.SDK_INT.toString())
    }

    /** The kernel and runtime versions that the system reports. */
    val systemInfo: SystemProperties by lazy {
        SystemProperties(
            System.getProperty("os.version"),
            System.getProperty("java.runtime.name"),
            System.getProperty("java.runtime.version"),
            System.getProperty("java.vm.name"),
            System.getProperty("java.vm.version"),
        )
    }

    /** The theme of the current configuration's night mode. */
    val systemTheme: SystemTheme
        get() = when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> SystemTheme.DARK
            Configuration.UI_MODE_NIGHT_NO -> SystemTheme.LIGHT
            else -> SystemTheme.UNDEFINED
        }

    /** Whether Google Play services are installed and usable. */
    fun playServices(): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
