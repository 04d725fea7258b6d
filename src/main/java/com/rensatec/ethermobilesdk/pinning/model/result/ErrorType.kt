/*
 * Lists each pinning failure as a sealed hierarchy, and each case passes a readable description to
 * the base constructor. Failures with a fixed message are singleton objects. Failures that need
 * context are data classes that put the host, date, certificate text or cause into their message.
 */
package com.rensatec.ethermobilesdk.pinning.model.result

import java.util.Date

sealed class ErrorType(val description: String) {
    /**
     * The text includes the cause's localized message. If that message is null, the string shows
     * the word null.
     */
    data class UpdateCatalogError(val cause: Throwable) : ErrorType("There has been an error updating the catalog. ${cause.localizedMessage}")

    object SignatureIsNotPresent : ErrorType("Error signature is not present.")

    object TrustMangerNotAvailable : ErrorType("Error initialising verifier. No X509TrustManager implementations available.")

    object HostServerCertificatesNotFound : ErrorType("Server certificates list is empty")

    object HostUnknownError : ErrorType("An unexpected error has happened while trying to verify the hostname")

    object ConfigurationValidationFailed : ErrorType("Cannot verify the catalog file.")

    object TrustUnknownError : ErrorType("An unexpected error has happened while trying to verify the server trust")

    /**
     * A null message falls back to the default text, but the message property itself stays null.
     */
    data class TrustVerifierInitError(val message: String?) : ErrorType(message ?: "Trust verifier is not available")

    data class HostCommonNameNotFound(val host: String) : ErrorType("Certificate for host [$host] doesn't contain CN or DNS subjectAlt")

    data class HostNoMatch(val host: String, val certificate: String) : ErrorType("Hostname verification failed for host [$host] against [$certificate].")

    data class TrustDateAfterValidity(val date: Date) : ErrorType("Certificate expired on $date")

    data class TrustDateBeforeValidity(val date: Date) : ErrorType("Certificate not valid until $date")

    data class TrustServerHandshakeError(val message: String) : ErrorType(message)
}
