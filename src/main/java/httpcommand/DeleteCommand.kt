/*
 * Turns RequestParams into an HTTP DELETE with the request builder, runs it on the shared executor
 * and returns the executor's JSONObject. Missing headers become an empty map and the timeout is
 * copied as given. No declared exception is caught here.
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

class DeleteCommand internal constructor(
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
            method = HttpMethod.DELETE
            url = req.url
            headers = req.headers ?: emptyMap()
            timeout = req.timeout
            // A body is sent only when params exist and are not a JSON null; otherwise body(null)
            // is passed, and params never go into the URL for DELETE.
            body(if (req.params != null && !req.params.isJsonNull) req.params.toString() else null)
        }
        return endPoint.execute(httpRequest)
    }
}
