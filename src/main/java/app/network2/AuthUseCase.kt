/*
 * Runs the two-step FIDO authentication against the configured service. It takes the service type,
 * network client and endpoints from the holder, sends the request, then parses the reply or maps
 * the failure.
 */
package app.network2

import app.authenticator.AuthenticatorMapFunction
import app.authenticator.ConnectionErrorFactory
import app.authenticator.EndpointMapFunction
import app.media3.DataSourceHolder
import app.messages2.ServiceTypeMapper
import app.request.AuthenticationResponse
import app.usecase.UseCase
import utils.Mapper
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import fido.request.MultiStepRequest
import fido.response.ServiceResponseMapper
import java.io.IOException
import network.parseResponse
import network.sendRequest
import network2.NetworkClient

class AuthUseCase(
  private val repository: DataSourceHolder,
) : UseCase<MultiStepRequest, AuthenticationResponse>() {
  @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
  override fun perform(params: MultiStepRequest): AuthenticationResponse {
    // Everything is read from the holder on each call, so a change to the holder's source affects
    // the next perform.
    val source = repository.dataSourceFactory
    val requestBodyMapper: Mapper<MultiStepRequest, Map<String, Any?>> =
      ServiceTypeMapper(source.serviceType)
    val responseParser: Mapper<String, AuthenticationResponse> =
      ServiceResponseMapper(source.serviceType)
    val worker: NetworkClient = source.networkWorker
    val endpoints = source.endpoints
    // Init goes to authInitEndpoint and finish to authFinishEndpoint. The label names the step for
    // the error factory.
    val pair = when (params) {
      is MultiStepRequest.MultiStepInit -> {
        endpoints.authInitEndpoint to "InitAuth"
      }
      is MultiStepRequest.MultiStepFinish -> {
        endpoints.authFinishEndpoint to "FinishAuth"
      }
    }
    val endpoint = pair.first
    val operation = pair.second
    val networkResponse =
      endpoint.sendRequest(
        worker = worker,
        payload = params,
        bodyMapper = AuthenticatorMapFunction(requestBodyMapper)
      )
    val errorFactory = ConnectionErrorFactory(operation)
    // Parsing uses the service-type response mapper. Failures are turned into errors by a factory
    // tagged with the step label, for example "InitAuth".
    return networkResponse
      .parseResponse(EndpointMapFunction(responseParser), errorFactory)
  }

}
