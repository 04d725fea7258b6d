/*
 * Maps list-authenticator parameters to a mutable map that holds only originAppId, taken from
 * consumerId.
 */
package app.messages2

import fido.request.ListAuthenticatorsParams
import utils.Mapper

class OriginAppIdMapper : Mapper<ListAuthenticatorsParams, MutableMap<String, String>> {
    override fun map(input: ListAuthenticatorsParams) = mutableMapOf("originAppId" to input.consumerId)
}
