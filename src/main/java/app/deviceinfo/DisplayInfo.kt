/*
 * Reads display facts from a Context: orientation from the current configuration, pixel size and
 * density from the display metrics, and brightness from system settings.
 */
package app.deviceinfo

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import app.ui.densityBucket
import com.rensatec.ethermobilesdk.deviceinfo.data.Orientation
import com.rensatec.ethermobilesdk.deviceinfo.data.ScreenDimensions

class DisplayInfo(val context: Context) {
    /**
     * Anything other than portrait is reported as Landscape, including an undefined orientation or
     * a null resources or configuration.
     */
    fun getOrientation(): Orientation = when (context.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
        else -> Orientation.Landscape
    }

    /**
     * This is a Lazy, so callers read .value; the metrics are captured on first access and kept,
     * so a later rotation does not change the stored width and height.
     */
    val screenDimensions = lazy {
        val displayMetrics = context.resources.displayMetrics
        ScreenDimensions(
            displayMetrics.widthPixels.toFloat(),
            displayMetrics.heightPixels.toFloat(),
            displayMetrics.density.toDouble(),
            displayMetrics.densityBucket()
        )
    }

    /**
     * The system's screen brightness setting, or -1 when it is not set.
     */
    fun getScreenBrightness(): Int = Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, -1)
}
