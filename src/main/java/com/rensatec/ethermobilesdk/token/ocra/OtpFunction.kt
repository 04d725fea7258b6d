/*
 * Pairs each HOTP hash variant with its hyphenated string label.
 */
package com.rensatec.ethermobilesdk.token.ocra

import androidx.annotation.Keep

@Keep
enum class OtpFunction(val value: String) {
    HOTP_SHA1("HOTP-SHA1"), HOTP_SHA256("HOTP-SHA256"), HOTP_SHA512("HOTP-SHA512")
}
