/*
 * Builds an HTTP GET from RequestParams and runs it on the executor, returning its JSONObject;
 * none of the declared exceptions are caught, so they reach the caller.
 */
package httpcommand

import app.network.NetworkRequestExecutor
import app.network4.NetworkRequestCommand
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.networkplugin.command.params.RequestParams
import com.rensatec.networkplugin.exception.HttpConnectionException
import http.HttpMethod
import network.dsl.request
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import javax.mail.MessagingException

class GetCommand internal constructor(
    private val endPoint: NetworkRequestExecutor
) : NetworkRequestCommand() {
    @Throws(
        ConnectionException::class,
        NotConnectionAvailable::class,
        HttpConnectionException::class,
        IOException::class,
        MessagingException::class,
        JSONException::class
    )
    public override fun performRequest(req: RequestParams): JSONObject {
        val httpRequest = request {
            method = HttpMethod.GET
            // GET carries no body, so params travel only as query parameters merged into the URL
            // by appendQueryParams, and absent headers fall back to an empty map.
            url = appendQueryParams(req.url, req.params)
            headers = req.headers ?: emptyMap()
            timeout = req.timeout
        }
        return endPoint.execute(httpRequest)
    }
}
