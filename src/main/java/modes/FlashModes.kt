package modes

import android.hardware.Camera

/**
 * The camera's flash modes as the scanner's options number them: 0 is "not set", then the modes
 * in the order Camera.Parameters lists them (5 = torch, the scanner's flash).
 */
object FlashModes {
    private val parameters = listOf(
        Camera.Parameters.FLASH_MODE_OFF,
        Camera.Parameters.FLASH_MODE_AUTO,
        Camera.Parameters.FLASH_MODE_ON,
        Camera.Parameters.FLASH_MODE_RED_EYE,
        Camera.Parameters.FLASH_MODE_TORCH,
    )

    /** The Camera.Parameters value of a mode code, null for 0 or an unknown code. */
    fun toParameter(mode: Int): String? = parameters.getOrNull(mode - 1)

    fun toName(mode: Int): String = toParameter(mode) ?: "null"
}
