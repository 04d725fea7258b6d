package app.customer

import app.customer2.CustomerServiceDependencies
import app.customer2.getFirstMessageField
import app.customer2.toCustomerException
import app.detection2.DetectionProcessor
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
        val safeDeviceId = deviceId ?: ""

        val async = when (customerServiceType) {
            Status2.Idle -> CustomerIndicatorsRequestProvider(dataSource.requestBuilder, dataSource.config, safeDeviceId)
            Status2.Busy -> IndicatorsRequestProvider(dataSource.requestBuilder, dataSource.config)
        }

        val resolverB = when(customerServiceType) {
            Status2.Idle -> GsonIndicatorsParser()
            Status2.Busy -> DetectionProcessor()
        }

        return try {
            val result = dataSource.networkWorker.execute(async.create())
            resolverB.resolve(result.body.asString() ?: "") as CustomerLogin
        } catch (e: ConnectionException) {
            val errorDetails = e.details
            if (errorDetails != null) {
                // Login endpoints report their own error code and message in the response body
                if (async.create().url.contains("customer-logins/v0/indicators") || async.create().url.contains("customer-logins/v1/logins")) {
                    val str = errorDetails.body.asString()
                    val jsonObj = str?.let { JSONObject(it) }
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
                    throw errorDetails.toCustomerException(cause = e)
                }
            } else {
                throw CustomerException(e)
            }
        }
    }
}
