package app.network2

import app.authenticator.ListAuthenticatorsErrorFactory
import app.authenticator.ListMapFunction
import app.media3.DataSourceHolder
import app.messages2.OriginAppIdMapper
import app.usecase.UseCase
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import fido.request.ListAuthenticatorsParams2
import fido.response.FidoVersionMapper
import java.io.IOException
import network.parseResponse
import network.sendRequestWithDefaults
import network2.NetworkClient

/**
 * Lists authenticators, passing the request parameters as query values.
 */
class FetchListUseCase(
  private val repository: DataSourceHolder
) : UseCase<ListAuthenticatorsParams2, List<Authenticator>>() {

  @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
  override fun perform(params: ListAuthenticatorsParams2): List<Authenticator> {
    val queryParamsParser = OriginAppIdMapper()
    val source = repository.dataSourceFactory
    // The response parser depends on the service version, so list entries are mapped for that
    // version.
    val responseParser: Transformable<List<Map<String?, *>>, List<Authenticator>> = FidoVersionMapper(source.serviceType.getVersion())
    val worker: NetworkClient = source.networkWorker
    val endpoints = source.endpoints
    // No request body is sent; only the query values from the params go with the request.
    return worker
      .sendRequestWithDefaults(
        endpoint = endpoints.getEndpoint,
        vararg = queryParamsParser.transform(from = params)
      )
      .parseResponse(
        ListMapFunction(responseParser),
        ListAuthenticatorsErrorFactory
      )
  }

}
