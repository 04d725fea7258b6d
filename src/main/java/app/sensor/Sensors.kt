/*
 * Holds accelerometer, pressure and size readings that default to 1, plus an overlay string.
 */
package app.sensor

data class Sensors(
    val accelerometerY: Float = 1f,
    val accelerometerZ: Float = 1f,
    val pressure: Float = 1f,
    val size: Float = 1f,
    val overLayout: String = "0"
)
