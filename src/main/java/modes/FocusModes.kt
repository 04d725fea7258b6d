package modes

import android.hardware.Camera

/**
 * The camera's focus modes as the scanner's options number them: 0 is "not set", then the modes
 * in the order Camera.Parameters lists them (1 = auto, the scanner's auto focus).
 */
object FocusModes {
    private val parameters = listOf(
        Camera.Parameters.FOCUS_MODE_AUTO,
        Camera.Parameters.FOCUS_MODE_INFINITY,
        Camera.Parameters.FOCUS_MODE_MACRO,
        Camera.Parameters.FOCUS_MODE_FIXED,
        Camera.Parameters.FOCUS_MODE_EDOF,
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
    )

    /** The Camera.Parameters value of a mode code, null for 0 or an unknown code. */
    fun toParameter(mode: Int): String? = parameters.getOrNull(mode - 1)

    fun toName(mode: Int): String = toParameter(mode) ?: "null"
}
