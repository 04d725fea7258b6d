package plugin.crypto

import app.plugin.ResultSender
import codec.Base64Encoder
import codec.HexCase
import com.rensatec.ethermobilesdk.plugin.param.HexToBase64Param
import crypto.support.CipherUtils
import storage2.ValidParamsFilter
import web.handler.BaseWebHandler
import java.util.Locale

/**
 * Plugin handler for converting hexadecimal data to Base64 (hextobase64 operation).
 *
 * Supports both standard and URL-safe Base64 encoding via the `urlSafe` parameter.
 *
 * @see HexToBase64Param
 */
class HexToBase64Plugin : BaseWebHandler<HexToBase64Param>(HexToBase64Param::class.java, ValidParamsFilter()) {

    /**
     * Executes the hextobase64 operation with the given parameters.
     *
     * @param params The operation parameters containing hex data and optional URL-safe flag.
     * @param callback The callback to deliver the result or error to.
     */
    override fun dispatch(params: HexToBase64Param, callback: ResultSender) {
        // Any decoding or null failure is caught here and routed to reportError under
        // "hextobase64".
        runCatching {
            // Input is lowercased first, so mixed-case hex such as "0A" and "0a" decode to the
            // same byte.
            val bytes =
                Base64Encoder.decodeHex(params.data!!.lowercase(Locale.ROOT), HexCase.LOWERCASE)
            // An absent urlSafe flag means standard Base64, the same as false.
            val b64 = (params.urlSafe?.let { urlSafe ->
                val res = if (urlSafe) Base64Encoder.encodeBase64UrlSafe(bytes) else Base64Encoder.encodeBase64(
                    bytes
                )
                // A null from the chosen encoder falls back to standard Base64 rather than
                // failing.
                res ?: Base64Encoder.encodeBase64(bytes)
            }) ?: Base64Encoder.encodeBase64(bytes)
            callback.sendResult(0, b64)
        }.onFailure { cause ->
            CipherUtils.reportError(cause, "hextobase64", callback)
        }
    }

}
