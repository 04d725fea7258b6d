/*
 * Prepares a multipart request: copies the method, URL, headers (empty if null) and timeout from
 * the params, picks the multipart type and hands part building to MultipartBodyLambda. Requires
 * params.multipart to be non-null.
 */
package app.network.request

import android.app.Application
import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.networkplugin.command.params.RequestParams
import http.HttpMethod
import requestbody.MultipartType

class RequestConfigurator(
    private val method: HttpMethod,
    private val params: RequestParams,
    private val requestBuilder: RequestFactory,
    private val context: Application
) : Function1<MutableNetworkRequest, Unit> {
    override fun invoke(request: MutableNetworkRequest) {
        request.method = method
        request.url = params.url
        request.headers = params.headers.orEmpty()
        request.timeout = params.timeout

        val multipartType = params.multipart!!.type
        // A type value that matches no enum entry falls back to FORM rather than failing.
        val bodyType = MultipartType.values()
            .find { it.value == multipartType }
            ?: MultipartType.FORM

        request.body(bodyType, MultipartBodyLambda(params, requestBuilder, context))
    }
}
