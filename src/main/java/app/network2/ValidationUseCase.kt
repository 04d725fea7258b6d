/*
 * Deletes a FIDO authenticator. Both request mappers are chosen by service version, the request
 * goes to the delete endpoint, and the reply is extracted as a string.
 */
package app.network2

import app.authenticator.AuthenticatorRequestMapFunction
import app.authenticator.AuthenticatorService
import app.authenticator.DeleteAuthenticatorErrorFactory
import app.authenticator.ValueMapFunction
import app.media3.DataSourceHolder
import app.messages2.VersionedDeleteMapper
import app.messages2.VersionedRegistrationMapper
import app.request.Endpoints
import app.request.ServiceType
import app.usecase.UseCase
import utils.Mapper
import com.rensatec.network.exceptions.ConnectionException
import com.rensatec.network.exceptions.NotConnectionAvailable
import fido.request.DeleteRequest
import fido.response.ErrorMessageExtractor
import java.io.IOException
import network.parseResponse
import network.sendRequest
import network2.NetworkClient

class ValidationUseCase(
    private val repository: DataSourceHolder
) : UseCase<DeleteRequest, String>() {

    @Throws(ConnectionException::class, NotConnectionAvailable::class, IOException::class)
    override fun perform(params: DeleteRequest): String {
        val source = repository.dataSourceFactory
        val worker: NetworkClient = source.networkWorker
        val endpoints: Endpoints = source.endpoints
        val serviceType: ServiceType = source.serviceType
        // Its output is sent as query parameters below.
        val headersMapper = VersionedRegistrationMapper(serviceType.version)
        // Its output is what AuthenticatorRequestMapFunction sends as the request body.
        val pathMapper = VersionedDeleteMapper(serviceType.version)
        val responseParser = ErrorMessageExtractor()
        // Built from the same worker, endpoints and mappers as the request. It is used only by
        // DeleteAuthenticatorErrorFactory, together with the original params, when the call fails.
        val service = AuthenticatorService(
            worker = worker,
            endpoints = endpoints,
            queryParamsMapper = headersMapper,
            requestBodyMapper = pathMapper,
            responseBodyMapper = responseParser
        )
        // The request goes to deleteEndpoint with the versioned headers passed as extra arguments.
        return endpoints.deleteEndpoint
            .sendRequest(
                worker = worker,
                payload = params,
                bodyMapper = AuthenticatorRequestMapFunction(pathMapper),
                queryParams = headersMapper.map(params)
            )
            .parseResponse(
                ValueMapFunction(responseParser),
                DeleteAuthenticatorErrorFactory(service, params)
            )
    }

}
