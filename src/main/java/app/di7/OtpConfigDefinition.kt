/*
 * Supplies an "OTP" config map with two path patterns for the enrollment finalize endpoints, and
 * the status codes 403 and 401 under "unauthorizedCode".
 */
package app.di7

import org.koin.core.definition.Definition

val OtpConfigDefinition: Definition<Any> = {
    mutableMapOf(
        "type" to "OTP",
        "whitelist" to listOf(
            "/device-biometrics/.*/enrollments/finalize",
            "/authentication-devices/.*/device-biometrics/enrollments/finalize"
        ),
        "config" to mapOf(
            "unauthorizedCode" to listOf(
                403, 401
            )
        )
    )
}
