package pictureparams

/**
 * The parameters of the media capture plugin's picture command (media.capture.command's
 * GetPictureCommand), decoded from the page's JSON: where the picture comes from ("camera" or
 * "gallery"), how it is scaled ("maxWeight" or "knownSide" with its value), its filters and JPEG
 * quality, and what comes back (its Base64, its file's details or both).
 */
data class PictureParams(
    val source: String? = null,
    val scaleMode: String? = null,
    val scaleValue: Float? = null,
    val grayscale: Boolean? = null,
    val monochrome: Boolean? = null,
    val quality: Int? = null,
    val returnBase64: Boolean? = null,
    val returnFileInfo: Boolean? = null,
)
