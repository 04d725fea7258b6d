package plugin.crypto

import app.plugin.ResultSender
import codec.Base64Encoder
import codec.HexCase
import com.rensatec.ethermobilesdk.plugin.param.Base64ToHexParam
import crypto.support.CipherUtils
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler

/**
 * Plugin handler for the base64tohex operation.
 *
 * Decodes the Base64 input `params.data` string and converts the bytes to a lowercase
 * hexadecimal representation and delivers it in the success callback.
 *
 * @see Base64ToHexParam
 */
class Base64ToHexPlugin : BaseWebHandler<Base64ToHexParam>(Base64ToHexParam::class.java, ValidParamsFilter()) {

    /**
     * Executes the base64tohex operation with the given parameters.
     *
     * @param params The operation parameters containing the input data.
     * @param callback The callback to deliver the result or error to.
     */
    override fun dispatch(params: Base64ToHexParam, callback: ResultSender) {
        // A null data field throws inside runCatching, so it is reported through reportError as a
        // "base64tohex" failure instead of escaping.
        runCatching {
            val data = params.data!!
            // The input is Base64-decoded and the resulting bytes are hex-encoded, so "QUI="
            // yields "4142".
            val hex =
                Base64Encoder.encodeHex(Base64Encoder.decode(data), HexCase.LOWERCASE)
            callback.sendResult(0, hex)
        }.onFailure { cause ->
            CipherUtils.reportError(cause, "base64tohex", callback)
        }
    }

}
