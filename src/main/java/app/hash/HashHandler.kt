/*
 * Handles a web request that hashes Base64 data. The algorithm name is mapped to a hash algorithm,
 * the decoded bytes are digested with DigestOps, and the Base64 digest is sent with code 0.
 */
package app.hash

import storage2.ValidParamsFilter
import app.plugin.ResultSender
import app.result4.getOrThrow
import com.rensatec.ethermobilesdk.plugin.param.HashParam
import crypto.DigestOps
import crypto.support.AlgorithmNames.toHashAlgorithm
import crypto.support.CipherUtils.reportError
import codec.Base64Encoder
import web.handler.BaseWebHandler

class HashHandler : BaseWebHandler<HashParam>(HashParam::class.java, ValidParamsFilter()) {

    override fun dispatch(params: HashParam, callback: ResultSender) {
        // Any throwable in this block goes to reportError with the tag "hash" instead of a result.
        // That includes the !! on a missing alg or data, and a digest failure rethrown by
        // getOrThrow.
        runCatching {
            val algorithm = params.alg!!.toHashAlgorithm()
            val hashed = DigestOps.digest(algorithm, Base64Encoder.decode(params.data!!))
                .getOrThrow()
            callback.sendResult(0, Base64Encoder.encode(hashed))
        }.exceptionOrNull()?.let {
            it.reportError("hash", callback)
        }
    }
}
