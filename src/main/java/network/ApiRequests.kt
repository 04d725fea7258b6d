package network

import network2.NetworkClient
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import app.request.Endpoint
import http.HttpMethod
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONObject
import network.dsl.RequestBuilder
import http.HttpResponse

/**
 * Construye y ejecuta una petición HTTP usando NetworkClient.
 * @receiver El endpoint hacia donde se hace la petición.
 * @param worker El cliente de red.
 * @param payload El cuerpo de la petición.
 * @param bodyMapper La función para convertir el payload a un Map.
 * @param queryParams Los parámetros de la URL.
 */
@Throws(ConnectionException::class, NotConnectionAvailable::class)
fun <Payload> Endpoint.sendRequest(
    worker: NetworkClient,
    payload: Payload? = null,
    bodyMapper: ((Payload) -> Map<*, *>)? = null,
    queryParams: Map<String, String> = emptyMap()
): HttpResponse {
    // The body is an empty string unless both a payload and a mapper are given.
    val body = if (payload != null && bodyMapper != null) {
        JSONObject(bodyMapper(payload)).toString()
    } else {
        ""
    }

    // Joined with no separator, so the host and path must supply their own slash.
    val urlString = buildString {
        append(this@sendRequest.host)
        append(this@sendRequest.path)
    }

    // If the URL cannot be parsed, toString on the null result yields "null" and the query
    // parameters are dropped.
    val finalUrl = urlString.toHttpUrlOrNull()
        ?.newBuilder()
        ?.apply { queryParams.forEach { addQueryParameter(it.key, it.value) } }
        ?.build()
        .toString()

    // Exhaustive over the endpoint kinds; a new kind forces a compile error here.
    val method = when (this) {
        is Endpoint.DeleteEndpoint -> HttpMethod.DELETE
        is Endpoint.PostEndpoint -> HttpMethod.POST
        is Endpoint.GetEndpoint -> HttpMethod.GET
    }

    // Starts empty, so no headers are set by this function.
    val headers = hashMapOf<String, String>()

    val request = RequestBuilder.build(
        RequestConfigurer(
            method = method,
            url = finalUrl,
            body = body,
            headers = headers
        )
    )

    // Connection failures propagate as the exceptions declared above.
    return worker.execute(request)
}
