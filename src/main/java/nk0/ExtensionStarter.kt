package nk0

import app.camera.resolution.CaptureResolution
import kotlin.math.roundToInt

/**
 * The auto-fit preview views' resolution fitter: a measured size is fitted inside to the camera
 * preview's aspect ratio ([resolution]; the size is kept while none is set), then scaled by [scale].
 */
class ExtensionStarter {
    @JvmField
    var resolution: CaptureResolution? = null

    @JvmField
    var scale: Float = 1f

    fun fit(size: CaptureResolution): CaptureResolution {
        val preview = resolution ?: return size
        if (preview.width == 0 || preview.height == 0) return size
        val fitted = if (size.width.toLong() * preview.height < size.height.toLong() * preview.width) {
            CaptureResolution(size.width, size.width * preview.height / preview.width)
        } else {
            CaptureResolution(size.height * preview.width / preview.height, size.height)
        }
        return CaptureResolution((fitted.width * scale).roundToInt(), (fitted.height * scale).roundToInt())
    }

    fun applyScale(scale: Float) {
        this.scale = scale
    }
}
