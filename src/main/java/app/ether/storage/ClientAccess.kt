/*
 * Runs a block with the shared client when one is set. Otherwise it reports CLIENT_NOT_INITIALIZED
 * to the callback and skips the block.
 */
package app.ether.storage

import app.plugin.ResultSender
import token.TokenErrorType
import token.ether.MeldaRen
import core.CustomerParserB

object ClientAccess {
    inline fun withClient(callback: ResultSender, block: (MeldaRen) -> Unit) {
        val client = CustomerParserB.client
        if (client != null) {
            block(client)
        } else {
            callback.error(TokenErrorType.CLIENT_NOT_INITIALIZED)
        }
    }
}
