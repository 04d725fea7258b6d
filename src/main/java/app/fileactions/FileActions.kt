package app.fileactions

/**
 * The documents the app downloads as PDF files. [label] is the file name a document gets when the
 * app's label provider has no name of its own for it.
 */
enum class FileActions(val label: String) {
    Monthly("monthly"),
    Terms("terms"),
    PdfDocument("document"),
}
