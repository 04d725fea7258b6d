/*
 * Serializable options bundling document, selfie and video settings, each null when absent; Video
 * is imported from another package.
 */
package payload

import app.zenratro.payload.Video
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.zenratro.communication.endpoints.torrinor.openapiv2.configuration.payload.Options")
data class Options(
    val document: AnalyticsDefinition? = null,
    val selfie: Selfie? = null,
    val video: Video? = null,
) {
    companion object
}
