/*
 * Contract for sending a request and getting the response back as a JSONObject, plus a
 * connectivity check; JsonNetworkExecutor implements it over a NetworkClient. The @Throws list
 * names the checked exceptions that Java callers must handle.
 */
package app.network

import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.networkplugin.exception.HttpConnectionException
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import javax.mail.MessagingException

interface NetworkRequestExecutor {

    fun isConnected(): Boolean

    @Throws(JSONException::class, IOException::class, HttpConnectionException::class, ConnectionException::class, NotConnectionAvailable::class, MessagingException::class)
    fun execute(request: MutableNetworkRequest): JSONObject
}
