/*
 * Encodes each value in Base64, joins the pairs as key=value with ampersands, then Base64-encodes
 * that whole string for the X-SSLPinning-Params header.
 */
package com.rensatec.ethermobilesdk.pinning.update

import codec.Base64Encoder

class RequestParams(private val params: Map<String, String> = mapOf()) {

    fun toBase64String() =
        params.keys.asSequence().map { Pair(it, params[it] as String) }.map {
            val bytes = it.second.toByteArray()
            val value = Base64Encoder.encodeBase64(bytes)
            "${it.first}=$value"
        }.joinToString("&").toByteArray().let { bytes ->
            Base64Encoder.encodeBase64(bytes)
        }
}
