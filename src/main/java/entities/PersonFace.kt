package entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Person face entity
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.PersonFace")
data class PersonFace(
    /**
     * Region of interest of person face
     */
    @SerialName("r")
    val region: Region
)
