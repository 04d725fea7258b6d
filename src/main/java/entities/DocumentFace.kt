package entities

import app.seltanor.SeltaNor
import app.mrz.Mrz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single-letter keys are the wire format, so properties may be renamed but keys may not. Decoding
 * fails without s or m; other fields take their defaults when absent.
 */
@Serializable
@SerialName("com.zenratro.lib.entities.resources.DocumentFace")
data class DocumentFace(
    /**
     * Document side to capture
     */
    @SerialName("s")
    val side: CaptureSide,
    /**
     * Indicate if a side is mandatory
     */
    @SerialName("m")
    val mandatory: Boolean,
    /**
     * Person face options
     */
    @SerialName("p")
    val personFace: PersonFace? = null,
    /**
     * Stencil image name
     */
    @SerialName("t")
    val stencilName: String? = null,
    /**
     * Mrz options
     */
    @SerialName("z")
    val mrz: Mrz? = null,
    /**
     * Indicate if flash is enabled
     */
    @SerialName("f")
    val flash: Boolean = false,
    /**
     * List of BIDI codes
     */
    @SerialName("b")
    val bidiCodes: List<SeltaNor>? = null,
    /**
     * Detection parameters
     */
    @SerialName("d")
    val detectionParameters: DetectionParameters? = null
)
