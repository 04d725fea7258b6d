/*
 * Computes an HMAC for a web request: the data field is Base64-decoded, the key string is used as
 * its UTF-8 bytes, and the digest is Base64-encoded and sent back with code 0.
 */
package app.hmac

import storage2.ValidParamsFilter
import app.plugin.ResultSender
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.HmacParam
import crypto.DigestOps
import crypto.support.AlgorithmNames.toDigestAlgorithm
import crypto.support.CipherUtils.reportError
import codec.Base64Encoder
import web.handler.BaseWebHandler

class HmacHandler : BaseWebHandler<HmacParam>(HmacParam::class.java, ValidParamsFilter()) {
    override fun dispatch(param: HmacParam, callback: ResultSender) {
        // A missing field, bad Base64 or failed digest all end in onFailure and are reported under
        // "hmac".
        runCatching { callback.sendResult(0,
            Base64Encoder.encode(DigestOps.hmac(
                param.alg!!.toDigestAlgorithm(),
                param.key!!.toByteArray(),
                Base64Encoder.decode(param.data!!)).getOrThrow())) }
            .onFailure { it.reportError("hmac", callback) }
    }
}
