/*
 * Turns request params into a MutableNetworkRequest. Params with a multipart section go through
 * RequestConfigurator; all others go through FormBodyConfigurator with the content type taken from
 * the headers via HeaderReader, or null when there are no headers. The FileActions argument is
 * exposed as fileCache and is unused within this class.
 */
package app.network.request

import android.app.Application
import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.networkplugin.command.params.RequestParams
import http.HttpMethod
import app.network.json.HeaderReader
import files.FileActions
import network.dsl.RequestBuilder

class RequestFactory(
    file: FileActions,
) {
    val fileCache: FileActions = file

    fun createRequest(
        context: Application,
        method: HttpMethod,
        req: RequestParams
    ): MutableNetworkRequest {
        return if (req.multipart != null) {
            RequestBuilder.request(
                RequestConfigurator(method, req, this, context)
            )
        } else {
            val contentType = req.headers?.let { HeaderReader.find("content-type", it) as String? }
            RequestBuilder.request(FormBodyConfigurator(method, req, contentType))
        }
    }
}
