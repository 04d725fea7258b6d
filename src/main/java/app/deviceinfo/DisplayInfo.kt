package app.deviceinfo

import android.content.Context
import android.content.res.Configuration
import app.ui.DensityUtils
import com.rensatec.ethermobilesdk.deviceinfo.data.Orientation
import com.rensatec.ethermobilesdk.deviceinfo.data.ScreenDimensions

/**
 * Reads orientation and screen metrics from the context's current resources.
 */
class DisplayInfo(private val context: Context) {
    /**
     * Anything other than portrait, including an undefined orientation or missing resources, is
     * reported as landscape.
     */
    fun getOrientation(): Orientation = when (context.resources?.configuration?.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
        else -> Orientation.Landscape
    }

    /**
     * Computed once on first access, so later rotations or density changes are not reflected.
     */
    val screenDimensions = lazy {
        val displayMetrics = context.resources.displayMetrics
        ScreenDimensions(
            displayMetrics.widthPixels.toFloat(),
            displayMetrics.heightPixels.toFloat(),
            displayMetrics.density.toDouble(),
            DensityUtils.densityBucket(displayMetrics)
        )
    }
}
