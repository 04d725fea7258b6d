/*
 * Defines the exceptions raised for secure storage, key and biometric failures, all deriving from
 * one open base that keeps its message in `error` and hands it to Exception as the message.
 * Storage and key errors are nested subclasses with fixed messages and a cause. Biometric errors
 * form a sealed subgroup of data classes carrying an integer state, an optional list of biometric
 * types and a description, so a `when` over BiometricsException can be exhaustive. The Keep
 * annotation tells code shrinkers to retain the annotated classes.
 */
package com.rensatec.localstorage.exception

import androidx.annotation.Keep

/**
 * Only `error` reaches the Exception constructor. The cause is exposed by overriding the `cause`
 * property, so getCause returns whatever the subclass passed, and each subclass redeclares it with
 * its own default.
 */
@Keep
open class SecureBiometricStorageException(
    val error: String,
    open override val cause: Throwable? = null
) : Exception(error) {

    @Keep
    class InvalidSecureDataStorage(override val cause: Throwable? = null) :
        SecureBiometricStorageException(
            "Empty or null data cannot be validated", cause
        )

    /**
     * The cause has no default, so callers must pass it even when it is null. The class shares its
     * simple name with the platform keystore exception, so a file importing both must qualify or
     * alias one.
     */
    @Keep
    class KeyPermanentlyInvalidatedException(override val cause: Throwable?) :
        SecureBiometricStorageException("Key permanently invalidated", cause)

    /**
     * Like the encryption case below, this case requires a cause, unlike the storage cases that
     * default it to null.
     */
    @Keep
    class SecureKeyDecryption(override val cause: Throwable?) :
        SecureBiometricStorageException("A problem has just occur decrypting secure key", cause)

    @Keep
    class SecureKeyEncryption(override val cause: Throwable?) :
        SecureBiometricStorageException("A problem has just occur creating secure key", cause)

    /**
     * With the cause defaulting to null, this can be thrown with no arguments and a fixed message.
     */
    @Keep
    class SecureDataStorageNotFound(override val cause: Throwable? = null) :
        SecureBiometricStorageException("Key cannot be found on storage", cause)

    /**
     * The caller's text serves as both `message` and `error`, so the two always match.
     */
    @Keep
    class UnknownError(override val message: String, override val cause: Throwable? = null) :
        SecureBiometricStorageException(message, cause)

    @Keep
    class UnsecuredHardware(override val cause: Throwable? = null) :
        SecureBiometricStorageException("Hardware protection check is not passed", cause)

    /**
     * Only the description is passed to the base, so every biometric variant reports a null cause.
     * `state` is whatever integer the caller supplies and is not checked here. `biometricType`
     * defaults to null.
     */
    sealed class BiometricsException(
        open val state: Int,
        open val biometricType: List<Any>? = null,
        open val description: String
    ) : SecureBiometricStorageException(
        error = description
    ) {

        /**
         * Data class equality, hashCode and toString use state, biometricType and description
         * only, not the stack trace. Two instances built from the same values therefore compare
         * equal.
         */
        @Keep
        data class BiometricUnknown(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description
        )

        /**
         * Variants like this one have no biometricType parameter, so they always report a null
         * type list through the base default.
         */
        @Keep
        data class Canceled(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class CipherNotSupported(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description = description
        )

        @Keep
        data class HwUnavailable(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description = description
        )

        /**
         * Lockout and LockoutPermanent take the same fields, so callers tell them apart by class,
         * not by any field value.
         */
        @Keep
        data class Lockout(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class LockoutPermanent(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class NegativeButton(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class NoDeviceCredential(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class NoHardware(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description = description
        )

        @Keep
        data class NoSpace(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class Timeout(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class UnableToProcess(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class Vendor(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        /**
         * Like the hardware and cipher variants, this one accepts a biometric type list that is
         * null when omitted.
         */
        @Keep
        data class SecurityUpdate(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description = description
        )

        @Keep
        data class UserCanceled(
            override val state: Int,
            override val description: String
        ) : BiometricsException(
            state = state,
            description = description
        )

        @Keep
        data class Unsupported(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description = description
        )

        /**
         * Adding another subclass to the sealed class makes exhaustive `when` expressions without
         * an else branch fail to compile until they handle it.
         */
        @Keep
        data class NoneEnrolled(
            override val state: Int,
            override val biometricType: List<Any>? = null,
            override val description: String
        ) : BiometricsException(
            state = state,
            biometricType = biometricType,
            description = description
        )
    }
}
