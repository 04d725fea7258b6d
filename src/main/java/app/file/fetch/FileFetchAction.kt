/*
 * Downloads one file and saves it locally. The action builds a request from the params' URL and
 * headers, plus a Content-Type taken from the file type. It sends the request through the client
 * held by the first element of the pair. It then writes the response body into a file under the
 * directory held by the second element, and returns the saved file's absolute path with the
 * caller's actionResult and fileType.
 */
package app.file.fetch

import app.auth2.CheckerPair
import app.file.FileRequest
import app.file.FileResponse
import app.io.FileContent
import app.io.FileWriter
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import network.dsl.RequestBuilder
import network.request.RequestConfigurator
import com.rensatec.component.dm.filefetcher.domain.exceptions.EmptyResponseException
import java.io.File

class FileFetchAction(
    private val fileRepository: CheckerPair,
) : UseCase<FileRequest, FileResponse>() {

    override fun execute(params: FileRequest): FileResponse {
        val actionResult = params.actionResult
        val fileType = params.fileType

        // The Content-Type pair is the right operand of +, so it overrides any caller header with
        // exactly that key.
        val headers = HashMap(
            params.requestHeaders + ("Content-Type" to fileType.mimeType)
        )
        val configHolder = fileRepository.first
        val localFileStore = fileRepository.second
        val request = RequestBuilder.build(
            RequestConfigurator(
                url = params.url,
                headers = headers
            )
        )
        // A null response or a null body stream throws EmptyResponseException before any file is
        // created.
        val response = configHolder.client.execute(request) ?: throw EmptyResponseException()

        val stream = response.body.openStream() ?: throw EmptyResponseException()
        // The file name joins fileName and extension with a dot: fileName "report" with extension
        // "pdf" gives "report.pdf" inside localFileStore.file.
        val file = File(
            localFileStore.file,
            "${params.fileName}.${fileType.extension}",
        )
        FileWriter.write(file, FileContent.Stream(stream))

        val fileString = file.absolutePath

        return FileResponse(actionResult, fileString, fileType)
    }
}
