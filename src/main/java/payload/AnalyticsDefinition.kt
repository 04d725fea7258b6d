package payload

import kotlinx.serialization.Serializable

/**
 * The document stage's options of the flow's configuration: one entry per document capture (its
 * document types, action, selector and NFC settings), in the flow's order.
 */
@Serializable
data class AnalyticsDefinition(
    val captures: List<Capture>? = null,
)
