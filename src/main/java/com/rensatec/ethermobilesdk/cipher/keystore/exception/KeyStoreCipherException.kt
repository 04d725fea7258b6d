package com.rensatec.ethermobilesdk.cipher.keystore.exception

/**
 * Exception thrown when a KeyStore cipher operation fails.
 *
 * Predefined instances cover an unavailable Android Keystore and a missing encryption tag.
 *
 * @param errorCode A string code representing the type or cause of the error (e.g., "KEYSTORE_UNAVAILABLE").
 * @param errorDescription A descriptive message explaining the error.
 * @param cause The underlying throwable that caused this exception, if any.
 *
 * @constructor Creates a new instance of [KeyStoreCipherException] with the specified error code,
 * description, and optional cause.
 *
 */
class KeyStoreCipherException(
    errorCode: String = "KEYSTORE_UNAVAILABLE",
    errorDescription: String = "Android Keystore is unavailable",
    cause: Throwable? = null
) : Exception(errorDescription, cause) {

    /**
     * These shared instances are created once, so their stack trace is captured at first use of
     * the companion rather than where they are thrown. The errorCode argument is not stored, so
     * callers can only tell them apart by message or identity.
     */
    companion object {

        /**
         * Thrown when the Android Keystore is unavailable.
         */
        val KEYSTORE_UNAVAILABLE =
            KeyStoreCipherException("KEYSTORE_UNAVAILABLE", "Android Keystore is unavailable")

        /**
         * Thrown when the encryption tag is not found.
         */
        val ENCRYPTION_TAG_NOT_FOUND =
            KeyStoreCipherException("ENCRYPTION_TAG_NOT_FOUND", "Encryption tag not found")
    }
}
