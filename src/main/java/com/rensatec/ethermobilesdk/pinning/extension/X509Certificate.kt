package com.rensatec.ethermobilesdk.pinning.extension

import java.security.cert.X509Certificate

/**
 * Gets the Subject Alternative Names from X509Certificate whose type fits the [hostname]
 * (IP address or DNS name).
 *
 * @return The list of values, empty if there are none or they can't be read.
 */
internal fun X509Certificate.getSubjectAlternativeNamesBy(hostname: String): List<String> {
    return try {
        // The SAN type codes follow the X.509 GeneralName tags: 7 is iPAddress and 2 is dNSName.
        val type = if (hostname.isAnIPAddress()) {
            7 // type 7 is IP
        } else {
            2 // type 2 is DNS
        }
        // A null collection means the certificate has no SAN extension, which yields an empty
        // list.
        return subjectAlternativeNames?.filter {
            (it.first() as Int == type)
        }?.map {
            it[1] as String
        }?.toList() ?: listOf()
    } catch (ex: Exception) {
        // Parsing errors from the extension, or unexpected entry types in the casts, are treated
        // the same as having no names.
        listOf()
    }
}
