package security.signature

import android.content.Context
import android.content.pm.PackageManager
import app.provider.ErrorReporter
import codec.Base64Encoder
import codec.HexCase
import signature.Fingerprint
import java.security.MessageDigest

/**
 * Utility class to verify that the provided fingerprints
 * are valid and correspond to the given application signature.
 */
internal object SignatureVerifier2 {

    /**
     * Verifies the application's signature against the provided fingerprints.
     *
     * The parameter [fingerprints] must not be empty since we require to at least
     * check one fingerprint against the signature.
     *
     * @throws Exception if the application's signature does not match any of the provided fingerprints
     * or if the [fingerprints] list is empty
     */
    fun verifyAppSignature(
        context: Context,
        packageName: String,
        fingerprints: List<signature.Fingerprint>,
    ) {

        // With no fingerprints nothing could ever match, so this is rejected up front.
        if (fingerprints.isEmpty()) {
            ErrorReporter.logAndThrow(
                message = "The list of valid fingerprints is empty: Did you add the configuration file?"
            )
        }

        // Each distinct algorithm is hashed once even when several fingerprints share it.
        val digestAlgorithms = fingerprints.map { it.algorithm }.toSet()
        val appSignature =
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                val appSignatures = packageInfo.signatures.orEmpty()
                // Only a single signing certificate is accepted; zero or several signatures both
                // fail.
                if (appSignatures.size != 1) {
                    ErrorReporter.logAndThrow(
                        message = "The API can not handle multiple application signatures"
                    )
                }
                appSignatures.first().toByteArray()
            } catch (e: Exception) {
                // This also catches the multiple-signature error thrown above, so it is reported
                // again with this message.
                ErrorReporter.logAndThrow(
                    exception = e,
                    message = "Could not get the application info or its signature"
                )
            }

        // Unused; the hex case comes from HexCase.UPPERCASE below.
        val upperCaseHexChars = Base64Encoder.HEX_CHARS
        val appSignatureFingerprints =
            digestAlgorithms.map { algorithm ->

                val hashedSignature =
                    try {
                        // An algorithm name the platform does not know fails the whole check
                        // rather than being skipped.
                        MessageDigest.getInstance(algorithm).digest(appSignature)
                    } catch (e: Exception) {
                        ErrorReporter.logAndThrow(e, message = "Could not execute hash operation")
                    }

                // Create the app's signature fingerprint
                val signatureHash =
                    Base64Encoder.encodeHex(hashedSignature, HexCase.UPPERCASE)

                // Matching compares algorithm and value through equality, so supplied fingerprints
                // must be uppercase hex without separators.
                signature.Fingerprint(algorithm = algorithm, value = signatureHash)
            }

        // Check if the app's fingerprint matches any of the given fingerprints
        val signatureIsValid = fingerprints.any { it in appSignatureFingerprints }

        // Passing requires at least one supplied fingerprint to match; the rest may be for other
        // certificates.
        if (!signatureIsValid) {
            ErrorReporter.logAndThrow(
                message = "The application does not have permission to share data"
            )
        }
    }
}
