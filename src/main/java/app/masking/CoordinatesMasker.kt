/*
 * Overwrites gesture and touch coordinates in place with a fixed filler value when the
 * enableCoordinatesMasking flag is on, and leaves them unchanged otherwise.
 */
package app.masking

import app.json.IntPair
import config.ConfigurationRepository
import gesture.GestureLocation

class CoordinatesMasker(
    val configurationRepository: ConfigurationRepository
) {

    fun maskGestureLocation(gestureLocation: GestureLocation) {
        // The flag is read from the repository on every call, so both methods follow its current
        // value.
        if (configurationRepository.isEnabled(ENABLE_COORDINATES_MASKING)) {
            gestureLocation.x = FILLER_VALUE
            gestureLocation.y = FILLER_VALUE
        }
    }

    fun maskTouchLocation(touchLocation: IntPair) {
        if (configurationRepository.isEnabled(ENABLE_COORDINATES_MASKING)) {
            touchLocation.width = FILLER_VALUE
            touchLocation.height = FILLER_VALUE
        }
    }

    companion object {
        private const val ENABLE_COORDINATES_MASKING: String = "enableCoordinatesMasking"

        // Written over both coordinates when masking is enabled
        private const val FILLER_VALUE: Int = -1000
    }

}
