/*
 * Lists the user's FIDO authenticators. Query parameters are built from the request, the list
 * endpoint is called with no body, and the reply is parsed into devices by a parser chosen by
 * service version.
 */
package app.network2

import app.authenticator.ListAuthenticatorsErrorFactory
import app.authenticator.ListMapFunction
import app.media3.DataSourceHolder
import app.messages2.OriginAppIdMapper
import app.usecase.UseCase
import utils.Mapper
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import fido.request.ListAuthenticatorsParams
import fido.response.FidoVersionMapper
import java.io.IOException
import network.parseResponse
import network.sendRequest
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoDevice
import network2.NetworkClient

class FetchListUseCase(
  private val repository: DataSourceHolder
) : UseCase<ListAuthenticatorsParams, List<FidoDevice>>() {

  @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
  override fun perform(params: ListAuthenticatorsParams): List<FidoDevice> {
    val queryParamsParser = OriginAppIdMapper()
    val source = repository.dataSourceFactory
    val responseParser: Mapper<String, List<FidoDevice>> = FidoVersionMapper(source.serviceType.version)
    val worker: NetworkClient = source.networkWorker
    val endpoints = source.endpoints
    // sendRequest<Nothing> marks a request without a payload; only query parameters go out.
    return endpoints.listEndpoint
      .sendRequest<Nothing>(
        worker = worker,
        queryParams = queryParamsParser.map(params)
      )
      .parseResponse(
        ListMapFunction(responseParser),
        ListAuthenticatorsErrorFactory
      ) as List<FidoDevice>
  }

}
