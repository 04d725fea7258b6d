/*
 * Holds JWT payload fields, each of which defaults to null, so JwtPayload() can be built with no
 * arguments.
 */
package com.rensatec.ethermobilesdk.cipher.jwt.model

import androidx.annotation.Keep

import java.util.Date

@Keep
data class JwtPayload(
    val issuer: String? = null,
    val subject: String? = null,
    val audience: String? = null,
    val expirationTime: Date? = null,
    val notBeforeTime: Date? = null,
    val jwtId: String? = null,
    val claim: HashMap<String, Any>? = null
)
