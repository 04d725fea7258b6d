/*
 * Gives each file type a MIME type and extension, fixed for every subtype.
 */
package app.file

abstract class FileType {
    val mimeType: String = "application/pdf"
    val extension: String = "pdf"

    object PdfType : FileType()
}
