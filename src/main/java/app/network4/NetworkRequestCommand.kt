/*
 * Runs a subclass-defined request and turns its outcome into a reply on the ResultSender. dispatch
 * calls performRequest once and sends code 0 with the returned JSON on success. Each known network
 * failure is mapped to code 1 with an error object built from 901 and a message, plus a status and
 * any response details. Other failures go to callback.error with a short message instead.
 * appendQueryParams is a static helper for building request URLs.
 */
package app.network4

import android.net.Uri
import android.util.Log
import app.network.json.JsonConverter
import app.plugin.ResultSender
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import com.rensatec.network.exceptions.SslConnectionException
import com.rensatec.networkplugin.command.params.RequestParams
import com.rensatec.networkplugin.exception.HttpConnectionException
import com.google.gson.JsonElement
import java.io.IOException
import java.net.UnknownHostException
import javax.mail.MessagingException
import javax.net.ssl.SSLException
import errors.ErrorCode2
import org.json.JSONException
import org.json.JSONObject
import response.CommandParamsMapper
import web.handler.BaseWebHandler

/**
 * Base Network request command handler
 */
abstract class NetworkRequestCommand : BaseWebHandler<RequestParams>(RequestParams::class.java, 2) {

    @Throws(
        JSONException::class,
        IOException::class,
        HttpConnectionException::class,
        ConnectionException::class,
        NotConnectionAvailable::class,
        MessagingException::class
    )
    /**
     * Subclasses make the actual network call here; anything thrown is classified by dispatch, so
     * the exception type decides what the caller receives.
     */
    abstract fun performRequest(message: RequestParams): JSONObject

    /**
     * Catch order matters: SSLException and UnknownHostException are IOException subtypes, so they
     * must stay above the IOException branch or they would get the generic error instead of an
     * error object.
     */
    final override fun dispatch(params: RequestParams, callback: ResultSender) {
        val defaultErrorMessage = ErrorCode2.ErrorDefault
        try {
            val responseObject = performRequest(params)
            callback.sendResult(0, responseObject)
        } catch (ssce: SslConnectionException) {
            Log.e(TAG, "Ssl connection exception \n\nUrl: " + ssce.message, ssce)
            val errorObject = CommandParamsMapper.map(901, "Ssl connection exception")
            errorObject.put("status", STATUS_INVALID_CODE)
            // org.json's put with a null value removes the key, so responseURL is left out of the
            // error object here.
            errorObject.put("responseURL", null)
            callback.sendResult(1, errorObject)
        } catch (ssce: SSLException) {
            Log.e(TAG, "Ssl connection exception \n\nUrl: " + ssce.message, ssce)
            val errorObject = CommandParamsMapper.map(901, "Ssl connection exception")
            errorObject.put("status", STATUS_INVALID_CODE)
            errorObject.put("responseURL", null)
            callback.sendResult(1, errorObject)
        } catch (ce: ConnectionException) {
            Log.e(TAG, "Cannot connect to server", ce)

            // Whatever was read before a failure is still forwarded
            var httpErrorCode = STATUS_INVALID_CODE
            var serviceHeaders: String? = null
            var serviceBody: String? = null
            var serviceUrl: String? = null
            // When details is null, status stays 0 and only the message is sent.
            val networkResponse = ce.details
            if (networkResponse != null) {
                try {
                    httpErrorCode = networkResponse.code
                    serviceHeaders = JsonConverter.toJson(networkResponse.headers).toString()
                    // A null text from readText becomes an empty string, so a body that was read
                    // is forwarded even when empty.
                    serviceBody = networkResponse.body.readText() ?: ""
                    serviceUrl = networkResponse.url
                } catch (e: Exception) {
                    Log.e(TAG, "Error forwarding network response", e)
                }

            }

            val errorObject = CommandParamsMapper.map(901, ce.message.orEmpty())
            errorObject.put("status", httpErrorCode)
            errorObject.put("responseURL", serviceUrl)
            // Headers and body are added only when they were read; headers go out as a JSON
            // string, not a nested object.
            serviceHeaders?.let { errorObject.put("headers", serviceHeaders) }
            serviceBody?.let { errorObject.put("response", serviceBody) }
            callback.sendResult(1, errorObject)
        } catch (e: NotConnectionAvailable) {
            Log.e(TAG, "Cannot connect to server", e)
            val errorObject = CommandParamsMapper.map(901, e.message.orEmpty())
            errorObject.put("status", STATUS_INVALID_CODE)
            errorObject.put("responseURL", null)
            callback.sendResult(1, errorObject)
        } catch (e: HttpConnectionException) {
            Log.e(TAG, "Error when we were trying to connect", e)
            val errorObject = CommandParamsMapper.map(901, e.message.orEmpty())
            errorObject.put("status", STATUS_INVALID_CODE)
            errorObject.put("responseURL", null)
            callback.sendResult(1, errorObject)
        } catch (e: UnknownHostException) {
            val errorObject = CommandParamsMapper.map(901, e.message.orEmpty())
            errorObject.put("status", STATUS_INVALID_CODE)
            errorObject.put("responseURL", null)
            callback.sendResult(1, errorObject)
        } catch (ioe: IOException) {
            Log.e(TAG, "Error when we were trying to connect", ioe)
            // Plain IO failures and the catch-all below report through callback.error with
            // ErrorDefault rather than an error object.
            callback.error(defaultErrorMessage)
        } catch (je: JSONException) {
            Log.e(TAG, "Error while trying to create params", je)
            callback.error("Json exception")
        } catch (cce: ClassCastException) {
            Log.e(TAG, cce.message, cce)
            // Reported as a malformed parameter, not as the default error.
            callback.error(ErrorCode2.ErrorMalformedParam)
        } catch (e: Exception) {
            Log.e(TAG, e.message, e)
            callback.error(defaultErrorMessage)
        }

    }

    companion object {
        /**
         * Status sent whenever no HTTP code is known.
         */
        private val STATUS_INVALID_CODE = 0

        private const val TAG = "NetworkRequestCommand"

        @JvmStatic
        fun appendQueryParams(url: String, queryParams: JsonElement?): String {
            // Null or non-object input, and an empty object below, return url unchanged.
            if (queryParams == null || !queryParams.isJsonObject) {
                return url
            }
            // Each value is the JSON text of its element, so {"page":2} yields page=2; associate
            // keeps the object's key order.
            val parameters = queryParams.asJsonObject.entrySet().associate { it.key to it.value.toString() }
            if (parameters.isEmpty()) {
                return url
            }

            // appendQueryParameter encodes and appends, so any query already in url is kept and
            // the new pairs follow it.
            val urlBuilder = Uri.parse(url).buildUpon()
            for (parameterName in parameters.keys) {
                val parameterValue = parameters[parameterName]
                urlBuilder.appendQueryParameter(parameterName, parameterValue)
            }
            return urlBuilder.build().toString()
        }
    }

}
