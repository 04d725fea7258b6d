/*
 * Defines storage error values, each a data class with a numeric code and a message. Most cases
 * take an extra string, and most default messages embed it when the object is built. Passing
 * message explicitly replaces that text, so extra is then kept only as a field.
 */
package com.rensatec.ethermobilesdk.renvevel

import androidx.annotation.Keep
import errors.SdkError

/**
 * The nested cases extend SdkError, not this sealed class, and they use default codes 2001
 * to 2007.
 */
@Keep
sealed class RenveVelStorageError(
    open val code: Int,
    override val message: String,
) : Throwable(message = message) {

    /**
     * Example: EmptyOrNullPin("A1") gives code 2001 and the message "Token A1 pin not found".
     * Data-class equality also compares extra.
     */
    data class EmptyOrNullPin(
        val extra: String,
        override val code: Int = 2001,
        override val message: String = "Token $extra pin not found",
    ) : SdkError(code, message)

    data class ManualPin(
        val extra: String,
        override val code: Int = 2002,
        override val message: String = "Unsupported token $extra with manual pin",
    ) : SdkError(code, message)

    data class CrcPin(
        val extra: String,
        override val code: Int = 2003,
        override val message: String = "Token pin CRC does not match",
    ) : SdkError(code, message)

    /**
     * This is the only case without an extra argument, so its code and message are its whole
     * content.
     */
    data class CrcDeviceInfo(
        override val code: Int = 2004,
        override val message: String = "Device UUID CRC does not match",
    ) : SdkError(code, message)

    data class DecryptToken(
        val extra: String,
        override val code: Int = 2005,
        override val message: String = "Failed to decrypt token $extra",
    ) : SdkError(code, message)

    data class NotFoundToken(
        val extra: String,
        override val code: Int = 2006,
        override val message: String = "Token $extra not found",
    ) : SdkError(code, message)

    /**
     * Because these properties override those of SdkError, reading code or message returns the
     * values given here.
     */
    data class AddedToken(
        val extra: String,
        override val code: Int = 2007,
        override val message: String = "Failed to add token $extra",
    ) : SdkError(code, message)
}
