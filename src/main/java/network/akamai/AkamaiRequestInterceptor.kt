package network.akamai

import android.os.Handler
import android.os.Looper
import akamai.EndpointMatcher
import akamai.SensorDataProvider
import app.network.MiscCodecHelper
import com.rensatec.network.model.request.MutableNetworkRequest
import endpoints.AkamaiErrorType
import http.HttpResponseImpl
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import app.pinning.RequestEvent

/**
 * Adds the Akamai sensor data header to the requests of the checked endpoints and reports
 * the Akamai bot errors of their responses to the listener.
 * */
class AkamaiRequestInterceptor(
    listener: (AkamaiErrorType) -> Unit,
    private val endpointChecker: EndpointMatcher,
    private val akamaiSensorInfo : SensorDataProvider,
) : AkamaiInterceptorContract
{
    // Created here but not read by any method of this class.
    private val responseVerifier = MiscCodecHelper()

    private val listener: (AkamaiErrorType) -> Unit = listener

    // SSL session events are passed straight to the shared AkamaiSensorCallback handler.
    override fun verifyHost(host: String, sslSession: RequestEvent) =
        super.verifyHost(host, sslSession)

    override fun prepareRequest(request: MutableNetworkRequest)
    {
        val url = request.url
        val method = request.method
        // Only requests whose URL and method match a checked endpoint get the sensor header.
        if(endpointChecker.matchesEndpoint(url, method))
        {
            // The sensor data is read on each call, so every matching request carries the current
            // value.
            request.headers += SENSOR_DATA_HEADER to akamaiSensorInfo.getData()
        }
    }

    override fun handleResponse(response: HttpResponseImpl)
    {
        val url = response.request.url
        val method = response.request.method

        // Responses are checked against the same endpoint rule as requests, so only requests that
        // sent the sensor header can raise a bot error.
        if(endpointChecker.matchesEndpoint(url = url, method = method))
        {
            val notifyBotError: () -> Unit = {
                notifyAkamaiError(AkamaiErrorType.BOT_ERROR)
            }

            // We check if the response comes from Akamai.
            val headers = response.headers
            // Both a 403 status and an "AkamaiGHost" header key are required, so a plain 403 from
            // the backend does not reach the listener. The key comparison is case-sensitive.
            if(response.code == HTTP_FORBIDDEN && headers.keys.contains("AkamaiGHost"))
            {
                notifyBotError()
            }
        }
    }

    // Delivers the error to the listener on the main thread.
    private fun notifyAkamaiError(akamaiErrorType: AkamaiErrorType)
    {
        // The response may arrive off the main thread, so posting to the main looper lets the
        // listener update the UI directly.
        Handler(Looper.getMainLooper()).post { listener.invoke(akamaiErrorType) }
    }

    companion object
    {
        // Name of the request header that carries the sensor data.
        private const val SENSOR_DATA_HEADER = "X-acf-sensor-data"
    }
}
