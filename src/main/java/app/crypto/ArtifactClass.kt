package app.crypto

/** What a captured image shows, as the capture's crop processors and picture tasks tag it. */
enum class ArtifactClass { DOCUMENT_OBVERSE, SELFIE }
