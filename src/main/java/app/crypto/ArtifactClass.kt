package app.crypto

/**
 * What a captured image shows, as the capture's crop processors and picture tasks tag it: its label
 * names it in the picture's metadata (ExifWriter), its guid marks the pictures it tags with the
 * SHA-256 trailer that TrailerVerifier strips.
 */
enum class ArtifactClass(val label: String) {
    DOCUMENT_OBVERSE("document-obverse"),
    SELFIE("selfie");

    val guid: String
        get() = label
}
