/*
 * Holds a NetworkClient and three settable mappers that turn a DeleteRequest into a body map, a
 * header map and a path.
 */
package app.authenticator

import app.messages2.VersionedDeleteMapper
import app.messages2.VersionedRegistrationMapper
import app.request.Endpoints
import fido.request.DeleteRequest
import fido.response.ErrorMessageExtractor
import network2.NetworkClient
import utils.Mapper

class AuthenticatorService(
    private val worker: NetworkClient,
    endpoints: Endpoints,
    queryParamsMapper: VersionedRegistrationMapper,
    requestBodyMapper: VersionedDeleteMapper,
    responseBodyMapper: ErrorMessageExtractor
) {
    /**
     * These are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException; whoever builds the service must set them first.
     */
    lateinit var requestBody: Mapper<DeleteRequest, Map<String, Any>>
    lateinit var headersMapper: Mapper<DeleteRequest, Map<String, String>>
    lateinit var pathMapper: Mapper<String, String>
}
