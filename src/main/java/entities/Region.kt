package entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Region of interest
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.Region")
data class Region(
    /***
     * Initial x coordinate of region
     */
    @SerialName("x")
    val x: Float,
    /***
     * Initial y coordinate of region
     */
    @SerialName("y")
    val y: Float,
    /***
     * Width of region
     */
    @SerialName("w")
    val width: Float,
    /***
     * Height of region
     */
    @SerialName("h")
    val height: Float
)
