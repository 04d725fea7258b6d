package com.rensatec.ethermobilesdk.pinning.extension

import android.util.Base64
import codec.Base64Encoder
import com.rensatec.ethermobilesdk.pinning.constant.BAD_COUNTRY_2LDS
import com.rensatec.ethermobilesdk.pinning.constant.LOCALE
import com.rensatec.ethermobilesdk.pinning.logger.logError
import com.rensatec.ethermobilesdk.pinning.model.catalog.MatchType
import com.rensatec.ethermobilesdk.pinning.tools.isIPv4Address
import com.rensatec.ethermobilesdk.pinning.tools.isIPv6Address
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.UnknownHostException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * Matches the receiver host against [validHost], which may contain '*' wildcards.
 *
 * @param validHost The valid host string.
 *
 * @return [MatchType.SITE] on an exact match, [MatchType.WILDCARD] if the wildcard pattern matches,
 * [MatchType.NO_MATCH] otherwise.
 */
internal fun String.matchHostWith(validHost: String): MatchType {
    val exactMatch = this == validHost

    if (exactMatch) {
        return MatchType.SITE
    }

    // Dots are escaped before each '*' becomes '.*', so "*.example.com" matches "api.example.com"
    // but not "apiXexample.com". The wildcard also spans dots, so "a.b.example.com" matches too.
    val pattern = Pattern.compile(
            validHost.replace(".", "\\.").replace("*", ".*")
    )
    val matchCandidate = this
    val matcher = pattern.matcher(matchCandidate)
    // matches() requires the whole host to fit the pattern, not just a substring.
    val wildcard = matcher.matches()

    return if (wildcard) MatchType.WILDCARD else MatchType.NO_MATCH
}

/**
 * Normalizes string representation of an IPv6 address: trims and lowercases it and,
 * if it is an IPv6 address, resolves it through [InetAddress].
 *
 * @return normalized string
 */
internal fun String.normaliseIPV6Address(): String {
    val address = this.trim().lowercase(LOCALE)
    // The check runs on the trimmed, lowercased copy, which is also what gets
    // resolved and returned.
    if (address.isIPv6Address()) {
        try {
            // For a literal address no lookup is made, and the result is the canonical textual
            // form, so equivalent spellings such as "::1" and "0:0:0:0:0:0:0:1" compare equal.
            return InetAddress.getByName(address).hostAddress
        } catch (e: UnknownHostException) {
            // should never reach here if isIPv6Address is true
        }

    }
    return address
}

/**
 * Convert a string date with last modified format (EEE, dd MMM yyyy HH:mm:ss zzz) to Date,
 * parsed with [Locale.ENGLISH].
 *
 * @return The [Date] instance.
 * @throws ParseException if the format is not correct.
 */
@Throws(ParseException::class)
internal fun String.toLastModifiedDate() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH).parse(this)

/**
 * Convert a string to a public key.
 */
@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
internal fun String.toPublicKey(): PublicKey {
    // The decoded bytes must be a DER SubjectPublicKeyInfo, and only RSA keys are accepted.
    return X509EncodedKeySpec(Base64Encoder.decode(this)).let {
        KeyFactory.getInstance("RSA").generatePublic(it)
    }
}

/**
 * Convert a string to a certificate
 * @return X509Certificate
 */
@Throws(CertificateException::class)
internal fun String.toX509Certificate(): X509Certificate {
    return try {
        // A blank input is rejected up front, though it still ends up wrapped by the catch below
        // like every other failure.
        if (trim().isEmpty()) {
            throw CertificateException("Certificate is empty.")
        } else {
            // PEM bodies often contain line breaks or spaces. These are stripped so that only the
            // Base64 payload is decoded.
            val base64DerCert = replace("[\\s\n\r\t]".toRegex(), "")
            val certificateData = Base64.decode(base64DerCert, Base64.DEFAULT)

            CertificateFactory.getInstance("X.509")
                .generateCertificate(ByteArrayInputStream(certificateData)) as? X509Certificate
                ?: throw CertificateException()
        }
    } catch (exception: Throwable) {
        // Any failure, including the Base64 decoder's IllegalArgumentException, is logged and
        // rethrown as a CertificateException so callers handle a single type.
        logError(exception)
        throw CertificateException("Failed to parse certificate.", exception)
    }
}

/**
 *  Re-format [String] to delete excesive white space when decoding
 *  XML content
 */
internal fun String.deleteXmlSpaces(): String {
    return replace(Regex(">\\s*<"), "><")
}

/**
 * Remove a line break.
 * @return The formatted [String]
 */
internal fun String.deleteLineBreak(): String {
    return replace(Regex("\\n"), "")
}

/**
 * Check if a receiver [String] can be a wildcard
 * @return True if it is and wildcard or false otherwise
 */
internal fun String.isAWildcard(isAnIP: Boolean) : Boolean {
    val wildcardParts = this.split(Regex("\\."))

    // A wildcard needs at least three labels with the first ending in '*'. For example,
    // "*.example.com" passes, but "*.com" does not, and an IP address never does.
    return wildcardParts.size >= 3
            && wildcardParts[0].endsWith("*")
            && acceptableCountryWildcard(this)
            && !isAnIP
}

/**
 * Rejects three-label names like "*.co.uk", where the second label is in BAD_COUNTRY_2LDS and the
 * last is a two-letter country code. binarySearch requires that list to be sorted.
 */
private fun acceptableCountryWildcard(cn: String): Boolean {
    val wildcardParts = cn.split(Regex("\\."))

    return wildcardParts.size != 3
            || wildcardParts[2].length != 2
            || BAD_COUNTRY_2LDS.binarySearch(wildcardParts[1]) < 0
}

/**
 * Check if the string is an IPv4 or IPv6 address.
 *
 * @return true if it is, false otherwise
 */
internal fun String.isAnIPAddress(): Boolean = this.isIPv4Address() || this.isIPv6Address()

/**
 * Count the amount of dots inside a [String].
 *
 * @return The dots count in Int
 */
internal fun String.dotCount() = count { '.' == it }
