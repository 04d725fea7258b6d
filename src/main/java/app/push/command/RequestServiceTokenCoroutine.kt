/*
 * Fetches a service's channel info on the IO dispatcher and sends it to the callback with code 0,
 * or an ErrorNotAvailable error when it is null. A ConfigurationException maps to code 1 with
 * error 10. Any other exception maps to error 11 with its message.
 */
package app.push.command

import app.plugin.ResultSender
import com.rensatec.plugin.push.command.params.ServiceParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import errors.ErrorCode2
import exceptions.ConfigurationException
import response.CommandParamsMapper

internal class RequestServiceTokenCoroutine(
    private val command: RequestServiceTokenCommand,
    private val params: ServiceParams,
    private val callback: ResultSender
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            try {
                val provider = command.pushManager.findHandler(params.serviceId!!)
                // A non-String value makes this cast throw ClassCastException, which ends in the
                // error 11 branch. A null serviceId ends there too.
                val serviceToken: String? = provider.getChannelInfo() as String?
                if (serviceToken != null) {
                    callback.sendResult(0, serviceToken)
                } else {
                    callback.error(ErrorCode2.ErrorNotAvailable)
                }
            } catch (ex: ConfigurationException) {
                // This catch is placed before the general Exception catch so that it is not
                // shadowed by it.
                callback.sendResult(
                    1,
                    CommandParamsMapper.map(10, "Handler Not Found")
                )
            } catch (ex: Exception) {
                callback.sendResult(
                    1,
                    CommandParamsMapper.map(
                        11,
                        ex.message ?: "Unable to retrieve the service token"
                    )
                )
            }
        }
    }
}
