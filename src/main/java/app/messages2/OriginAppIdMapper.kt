package app.messages2

import fido.request.ListAuthenticatorsParams2
import utils.Mapper

class OriginAppIdMapper : Mapper<ListAuthenticatorsParams2, MutableMap<String, String>> {
    /**
     * Returns a mutable map so callers can add further keys.
     */
    override fun transform(input: ListAuthenticatorsParams2) = mutableMapOf("originAppId" to input.consumerId)
}
