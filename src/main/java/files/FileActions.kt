package files

import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.network.model.request.RequestBody
import requestbody.PartContent

/**
 * Removes the temporary files that a multipart request was built with, once it has been sent.
 */
class FileActions {
    fun cleanup(request: MutableNetworkRequest) {
        val body = request.body as? RequestBody.MultipartBody ?: return
        body.parts.forEach { part ->
            (part.content as? PartContent.FileContent)?.file?.delete()
        }
    }
}
