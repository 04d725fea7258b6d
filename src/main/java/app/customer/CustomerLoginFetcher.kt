/*
 * Fetches a customer's login indicators and returns them as CustomerLogin. Status2 picks the
 * request provider and the parser together: Idle sends the device id with the customer indicators
 * request, and Busy sends the plain indicators request. Connection failures become
 * CustomerException. For the two login URLs, the error code and message are read from the JSON
 * error body. For other URLs, the shared conversion is used.
 */
package app.customer

import app.customer2.CustomerServiceDependencies
import app.customer2.getFirstMessageField
import app.customer2.toCustomerException
import app.login.json.IndicatorsLoginsEntityType
import com.google.gson.Gson
import app.login.json.GsonIndicatorsParser
import com.rensatec.component.dm.customer.data.repository.response.exception.CustomerException
import com.rensatec.network.exceptions.ConnectionException
import customer2.CustomerIndicatorsRequestProvider
import customer2.IndicatorsRequestProvider
import org.json.JSONObject
import state.CustomerLogin
import state.Status2

internal class CustomerLoginFetcher(
    private val dataSource: CustomerServiceDependencies,
    private val customerServiceType: Status2
) {
    fun fetchCustomerLogin(deviceId: String?): CustomerLogin {
        // A null device id becomes an empty string; only the Idle provider uses it.
        val safeDeviceId = deviceId ?: ""

        val requestProvider = when (customerServiceType) {
            Status2.Idle -> CustomerIndicatorsRequestProvider(dataSource.requestBuilder, dataSource.config, safeDeviceId)
            Status2.Busy -> IndicatorsRequestProvider(dataSource.requestBuilder, dataSource.config)
        }

        // The login indicators' answer is read as the indicators or, for the logins service, as the
        // logins' indicators (what DetectionProcessor's merged resolve reads).
        val parser: (String) -> Any = when(customerServiceType) {
            Status2.Idle -> GsonIndicatorsParser()::resolver
            Status2.Busy -> { text -> Gson().fromJson<CustomerLogin>(text, IndicatorsLoginsEntityType().type) }
        }

        return try {
            val result = dataSource.networkWorker.execute(requestProvider.create())
            // The parser result is cast, so a parser that returns another type fails here with a
            // ClassCastException, which is not caught.
            parser(result.body.readText() ?: "") as CustomerLogin
        } catch (e: ConnectionException) {
            val errorDetails = e.details
            if (errorDetails != null) {
                // Login endpoints report their own error code and message in the response body
                if (requestProvider.create().url.contains("customer-logins/v0/indicators") || requestProvider.create().url.contains("customer-logins/v1/logins")) {
                    val body = errorDetails.body.readText()
                    val jsonObj = body?.let { runCatching { JSONObject(it) }.getOrNull() }
                    // The code comes from the first message's "code", then the top-level
                    // "error-code", then UNKNOWN's name. For example,
                    // {"error-code":"invalidDevice"} gives DEVICE_NOT_REGISTER. A body that is not
                    // JSON leaves both the code and the message null.
                    val errorCode = (jsonObj?.getFirstMessageField("code")
                        ?: jsonObj?.let {
                            it.opt("error-code")?.toString() ?: CustomerException.ErrorType.UNKNOWN.name
                        })
                    val errorMessage = jsonObj?.getFirstMessageField("message") ?: jsonObj?.opt(
                        "error-message")?.toString()

                    throw CustomerException(
                        errorCode = errorCode,
                        message = errorMessage,
                        errorType = when (errorCode) {
                            "invalidDevice" -> CustomerException.ErrorType.DEVICE_NOT_REGISTER
                            else -> CustomerException.ErrorType.UNKNOWN
                        },
                        errorResponse = errorDetails,
                        cause = e
                    )
                } else {
                    // Error bodies from other endpoints go through the shared conversion instead
                    // of this parsing.
                    throw errorDetails.toCustomerException(cause = e)
                }
            } else {
                // Without error details, the connection exception is wrapped as it is.
                throw CustomerException(e)
            }
        }
    }
}
