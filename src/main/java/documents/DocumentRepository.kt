/*
 * Downloads a document and saves it as a file in the disk source's directory, returning that File.
 * saveDocument builds the URL from the kind of request, and check adds a Content-Type header from
 * the request's mime type when the headers lack one. The file name comes from the formatter plus
 * the extension that MimeTypeMap gives for the mime type. The response body is then passed to
 * writeTo in one of two ways: as a raw stream for PDF responses, or as Base64 text for anything
 * else.
 */
package documents

import android.webkit.MimeTypeMap
import datasource.DiskDataSource
import datasource.FileNameFormatter
import datasource.RemoteDataSource
import app.filesource.FileSource
import app.filesource.writeTo
import files.FileRequest
import files.FileRequestException
import files.FormattedFileRequest
import files.PlainFileRequest
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader

/**
 * documentsUrl is a format template and is used only for FormattedFileRequest; PlainFileRequest
 * carries its own full URL.
 */
class DocumentRepository(
    private val documentsUrl: String,
    private val remoteDataSource: RemoteDataSource,
    private val diskDataSource: DiskDataSource
) {
    @Throws(Exception::class, FileRequestException::class)
    fun saveDocument(
        fileRequest: FileRequest,
        formatter: FileNameFormatter
    ): File {
        // The when has no else branch, so every FileRequest subtype must fall under one of these
        // two branches.
        val fileResponse = when (fileRequest) {
            is FormattedFileRequest -> remoteDataSource.fetch(
                method = fileRequest.method,
                url = documentsUrl.format(fileRequest.formatArg),
                headers = fileRequest.headers.check(fileRequest.mimeType),
                connectTimeout = fileRequest.connectTimeout,
                readTimeout = fileRequest.readTimeout,
            )
            is PlainFileRequest -> remoteDataSource.fetch(
                method = fileRequest.method,
                url = fileRequest.url,
                headers = fileRequest.headers.check(fileRequest.mimeType),
                connectTimeout = fileRequest.connectTimeout,
                readTimeout = fileRequest.readTimeout,
            )
        }

        val mimeType = fileRequest.mimeType
        // For example, a formatted name "invoice" with mime type "application/pdf" gives the file
        // name "invoice.pdf".
        val fileName = "${formatter.format(fileRequest.name)}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"

        // An existing file with the same name in that directory is overwritten or handled as
        // writeTo decides.
        val file = File(diskDataSource.directory, fileName)
        with(fileResponse) {
            // The choice depends on the response's content type, not the request's mime type. The
            // match is exact, so a value with parameters after the type takes the Base64 branch.
            if (contentType == "application/pdf") {
                writeTo(file, FileSource.StreamSource(stream))
            } else {
                val stringBuilder = StringBuilder()
                // Lines are appended with no separator, so line breaks in the body are dropped
                // before it is handed over as Base64 text.
                BufferedReader(InputStreamReader(stream)).forEachLine { stringBuilder.append(it) }
                writeTo(file, FileSource.Base64Source(stringBuilder.toString()))
            }
        }

        return file
    }

    // Adds the request's mime type as Content-Type unless the headers already carry one
    private fun Map<String, String>.check(mimeType: String) =
        if ("Content-Type" !in this) plus("Content-Type" to mimeType) else this
}
