/*
 * Shared strings for logging, X.509 parsing and RSA signature checks, plus a fixed US locale and a
 * sorted list of second-level domain labels.
 */
package com.rensatec.ethermobilesdk.pinning.constant

import java.util.Locale

const val LOG_ORIGIN = "com.rensatec.ethermobilesdk.pinning"

const val CERTIFICATE_TYPE_X509 = "X.509"

const val ALGORITHM_PUBLIC_KEY = "RSA"

const val ALGORITHM_VERIFY_SIGNATURE = "SHA256withRSA"

val LOCALE = Locale.US

/**
 * sorted() returns the labels in ascending order, which a binary search over this list requires.
 */
val BAD_COUNTRY_2LDS =
    listOf("ac", "co", "com", "ed", "edu", "go", "gouv", "gov", "info", "lg", "ne", "net", "or", "org").sorted()
