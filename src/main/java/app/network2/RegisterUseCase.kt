/*
 * Performs the two-step FIDO registration. It picks the endpoint by step, maps the request body
 * with a version-based mapper and extracts the reply string.
 */
package app.network2

import app.authenticator.AuthenticatorDetailMapFunction
import app.authenticator.RequestErrorFactory
import app.authenticator.StringMapFunction
import app.media3.DataSourceHolder
import app.messages2.FidoPayloadMapper
import app.usecase.UseCase
import utils.Mapper
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import fido.request.ConsumerRequest
import fido.response.ErrorMessageExtractor
import java.io.IOException
import network.parseResponse
import network.sendRequest
import network2.NetworkClient

class RegisterUseCase(
  private val repository: DataSourceHolder,
) : UseCase<ConsumerRequest, String>() {

  @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
  override fun perform(params: ConsumerRequest): String {
    // Service type, worker and endpoints come from the holder on every call.
    val source = repository.dataSourceFactory
    // The body mapper is chosen by the service version, so different versions can send different
    // payload shapes.
    val requestBodyParser: Mapper<ConsumerRequest, Map<String, Any>> =
      FidoPayloadMapper(source.serviceType.version)
    val responseParser: Mapper<String, String> =
      ErrorMessageExtractor()
    val worker: NetworkClient = source.networkWorker
    val endpoints = source.endpoints
    // Init goes to registerInitEndpoint and finish to registerFinishEndpoint; the label names the step in errors.
    val pair = when (params) {
      is ConsumerRequest.Init -> {
        endpoints.registerInitEndpoint to "RegisterInit"
      }
      is ConsumerRequest.Finish -> {
        endpoints.registerFinishEndpoint to "RegisterFinish"
      }
    }
    val endpoint = pair.first
    val operation = pair.second
    // The reply is run through ErrorMessageExtractor. A failed call becomes an error from
    // RequestErrorFactory labelled with the step, for example "RegisterFinish".
    return endpoint
      .sendRequest(
        worker,
        params,
        AuthenticatorDetailMapFunction(requestBodyParser)
      )
      .parseResponse(
        StringMapFunction(responseParser),
        RequestErrorFactory(operation)
      )
  }

}
