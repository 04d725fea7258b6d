package entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Document side, serialized as "o" and "r"
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.Side")
enum class CaptureSide {
    /**
     * Constants may be renamed; changing these letters breaks decoding of existing data.
     */
    @SerialName("o")
    FRONT,

    @SerialName("r")
    BACK
}
