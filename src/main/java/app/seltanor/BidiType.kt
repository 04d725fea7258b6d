package app.seltanor

/**
 * The kind of a document's bidi (two-dimensional) code, by the ordinal that a code's placement
 * gives as its type; the label names it in the picture's metadata (ExifWriter).
 */
enum class BidiType(val label: String) {
    QR("qr"),
    PDF417("pdf417"),
    DATA_MATRIX("data-matrix"),
    AZTEC("aztec")
}
