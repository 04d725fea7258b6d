/*
 * Holds a button's colours, its state styling and its content for each kind of document as a
 * serializable data class; every property is optional and defaults to null, so input carrying any
 * subset of keys still decodes.
 */
package payload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name, not the Kotlin class name, identifies this type when it is serialized
 * polymorphically.
 */
@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.DocumentButton")
data class DocumentButton(
    val backgroundColor : String? = null,
    val iconColor : String? = null,
    val textColor : String? = null,
    val borderColor : String? = null,

    val states : ButtonStates? = null,

    val idCard : ButtonContent? = null,
    val drivingLicense : ButtonContent? = null,
    val healthCard : ButtonContent? = null,
    val professionalCard : ButtonContent? = null,
    val passport : ButtonContent? = null,
    val others : ButtonContent? = null,
    val cartaceo : ButtonContent? = null,
    val fm3 : ButtonContent? = null,
    val anyCard : ButtonContent? = null,
    val pinkPaper : ButtonContent? = null,

    val cercu : ButtonContent? = null
)
