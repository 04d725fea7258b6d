package app.hostdata

/**
 * Host data in binary form.
 */
data class ByteHostData(
    val index: ByteArray,
    val version: ByteArray,
    val firstSegment: ByteArray,
    val secondSegment: ByteArray
)
