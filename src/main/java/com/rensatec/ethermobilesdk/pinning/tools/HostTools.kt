/*
 * Checks whether a host matches the names in an X509 certificate: the first subject CN plus the
 * subject alternative names chosen for that host, each lowercased and then compared exactly or as
 * a wildcard. verifyHost returns true on the first match. Otherwise it passes HostNoMatch, listing
 * the candidate names, to throwError. When there are no names at all it reports
 * HostCommonNameNotFound first.
 */
package com.rensatec.ethermobilesdk.pinning.tools

import app.crypto2.LongerThanThree
import app.crypto2.RemoveCnPrefix
import app.crypto2.StartsWithCn
import com.rensatec.ethermobilesdk.pinning.constant.LOCALE
import com.rensatec.ethermobilesdk.pinning.extension.dotCount
import com.rensatec.ethermobilesdk.pinning.extension.getSubjectAlternativeNamesBy
import com.rensatec.ethermobilesdk.pinning.extension.isAWildcard
import com.rensatec.ethermobilesdk.pinning.extension.isAnIPAddress
import com.rensatec.ethermobilesdk.pinning.extension.normaliseIPV6Address
import com.rensatec.ethermobilesdk.pinning.extension.throwError
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType
import java.security.cert.X509Certificate

/**
 * Builds the name list for the error message: for [a, b] the items are "<a> OR" and "<b> ", and
 * joinToString's default ", " joins them into "<a> OR, <b> ".
 */
private fun commonNamesFormatted(names: List<String>) =
    names
        .withIndex()
        .fold(mutableListOf<String>()) { list, item ->
            list.add("<${item.value}> ${if (names.lastIndex == item.index) "" else "OR"}")
            return@fold list
        }.joinToString()

/**
 * verifyHost has already normalised the host, so only the certificate name is normalised here.
 */
private fun matchHostname(hostName: String, commonName: String) =
    hostName == commonName.normaliseIPV6Address()

fun matchWildCard(hostName: String, commonName: String, isAIP: Boolean, strictWithSubdomain: Boolean): Boolean {
    if (!commonName.isAWildcard(isAIP)) {
        // Make sure the commonName is actually a wildcard
        return false
    }

    val wildcardsComponents: List<String> = commonName.split("\\.".toRegex())
    val wildcardHead: String = wildcardsComponents[0]

    val atLeastSimpleWildcard = if (wildcardHead.isNotEmpty()) {
        // Drops the last character of the head, which is the wildcard. For "*.example.com" the
        // head "*" leaves an empty prefix and the tail ".example.com", so "api.example.com"
        // matches. For "f*.example.com" the prefix is "f".
        val simpleWilcard = wildcardHead.substring(0, wildcardHead.length-1)
        val wildcardTail = commonName.substring(wildcardHead.length)
        val hostNameWithoutSimpleWilcard = hostName.drop(simpleWilcard.length)
        // Check if the hostname starts with the wildcard
        hostName.startsWith(simpleWilcard) &&
                // Check if the hostname remainder ends with the wildcard tail
                hostNameWithoutSimpleWilcard.endsWith(wildcardTail)
    } else {
        // Empty head: the hostname has to end with the common name minus its first character
        val commonNameWithoutWildcard = commonName.substring(1)
        hostName.endsWith(commonNameWithoutWildcard)
    }

    // Example: "a.b.example.com" passes the simple check against "*.example.com", but it has three
    // dots against two, so strict mode rejects it.
    return if (atLeastSimpleWildcard && strictWithSubdomain) {
        // When strictWithSubdomain flag is true and
        // there is a wildcard matching, we check if the
        // hostName has the same number of dots
        // to ensure a strict subdomain matching
        hostName.dotCount() == commonName.dotCount()
    } else {
        atLeastSimpleWildcard
    }
}

fun verifyHost(
    host: String,
    certificate: X509Certificate,
    strictWithSubdomain: Boolean
): Boolean {

    val subjectPrincipal = certificate.subjectX500Principal

    val commonNames = subjectPrincipal.toString()
        .split(",")
        .map(String::trim)
        .filter(LongerThanThree)
        .filter(StartsWithCn)
        .map(RemoveCnPrefix)
        .toList()

    val subjectAlternativeNames = certificate.getSubjectAlternativeNamesBy(host)

    if (commonNames.isEmpty() && subjectAlternativeNames.isEmpty()) {
        throwError(ErrorType.HostCommonNameNotFound(host))
    }

    val isAIP = host.isAnIPAddress()
    val hostname = host.normaliseIPV6Address()

    // Only the first CN is kept and the SANs follow it; this order also sets the order of names in
    // the error text.
    val certificateNames = mutableListOf<String>().apply {
        if (commonNames.isNotEmpty()) add(commonNames.first())
        addAll(subjectAlternativeNames)
    }

    val certificatePins = certificateNames.map {
        it.lowercase(LOCALE)
    }

    // !none is true when at least one name matches, either exactly or as a wildcard.
    if (certificatePins.isNotEmpty()) {
        if (!certificatePins.none { commonName ->
                matchHostname(hostname, commonName) ||
                        matchWildCard(hostname, commonName, isAIP, strictWithSubdomain)
            }) {
            return true
        }
    }
    throwError(
        ErrorType.HostNoMatch(host, commonNamesFormatted(certificateNames))
    )
}
