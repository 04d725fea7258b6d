package app.hostdata

/**
 * Host data in text form.
 */
data class HostData(
    val index: String,
    val version: String,
    val firstSegment: String,
    val secondSegment: String
)
