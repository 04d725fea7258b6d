/*
 * Holds the settings a CameraSource opens its camera with. Focus mode, flash mode and preview size
 * are passed in, while frame rate and facing are fixed getters. Equality and hashing cover all
 * five values, and toString prints the two mode codes by name.
 */
package app.camera

import modes.FlashModes
import modes.FocusModes

// focusMode and flashMode are mode codes where 0 means "not set"
class CameraOptions(
    val focusMode: Int,
    val flashMode: Int,
    val previewSize: FrameSize
){
    /**
     * CameraSource multiplies this by 1000 to match the units of the camera's fps ranges, so 15.0
     * becomes 15000.
     */
    val requestedFps: Float
        get() = 15.0f

    val facing: Facing
        get() = Facing.BACK

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraOptions) return false

        // Float values are compared with compareTo, so the check is an exact ordering comparison
        // rather than a tolerance test.
        if (requestedFps.compareTo(other.requestedFps) != 0) return false
        if (focusMode != other.focusMode) return false
        if (flashMode != other.flashMode) return false
        if (previewSize != other.previewSize) return false
        if (facing != other.facing) return false

        return true
    }

    override fun hashCode(): Int {
        var result = requestedFps.hashCode()
        // The mode codes are plain Ints, so they are folded into the 31-multiplier hash as they
        // are.
        result = result * 31 + focusMode
        result = result * 31 + flashMode
        result = result * 31 + previewSize.hashCode()
        result = result * 31 + facing.hashCode()
        return result
    }

    override fun toString(): String {
        return "CameraOptions(requestedFps=$requestedFps, focusMode=${FocusModes.toName(focusMode)}, flashMode=${FlashModes.toName(flashMode)}, previewSize=$previewSize, facing=$facing)"
    }
}
