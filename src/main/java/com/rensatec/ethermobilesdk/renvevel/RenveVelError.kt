/*
 * Defines error values that each carry a numeric code, a message and an optional cause. Every case
 * is a data class, so two instances with the same code, message and cause compare equal. Any
 * default can be replaced when an instance is built.
 */
package com.rensatec.ethermobilesdk.renvevel

import androidx.annotation.Keep

@Keep
sealed class RenveVelError(
    open val code: Int,
    override val message: String,
    override val cause: Throwable?,
) : Throwable(message = message) {
    /**
     * The nested cases extend ResultErrorTypeExtension, not RenveVelError, so they are not
     * subtypes of this sealed class. Codes 1001 to 1005 are the defaults.
     */
    data class LegacyTokenBuilderFailure(
        override val code: Int = 1001,
        override val message: String = "Failed to build legacy token",
        override val cause: Throwable? = null,
    ) : ResultErrorTypeExtension(code, message, cause)

    /**
     * Example: TokenIsNotActive(cause = e) keeps code 1002 and the default message, and attaches
     * e.
     */
    data class TokenIsNotActive(
        override val code: Int = 1002,
        override val message: String = "Token is not active",
        override val cause: Throwable? = null,
    ) : ResultErrorTypeExtension(code, message, cause)

    data class IllegalState(
        override val code: Int = 1003,
        override val message: String = "",
        override val cause: Throwable? = null,
    ) : ResultErrorTypeExtension(code, message, cause)

    data class UnknownTokenFormat(
        override val code: Int = 1004,
        override val message: String = "Unknown token format",
        override val cause: Throwable? = null,
    ) : ResultErrorTypeExtension(code, message, cause)

    data class PackageNameEmpty(
        override val code: Int = 1005,
        override val message: String = "Package name is empty",
        override val cause: Throwable? = null,
    ) : ResultErrorTypeExtension(code, message, cause)
}
