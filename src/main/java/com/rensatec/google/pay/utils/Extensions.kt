/*
 * Card-number helpers that test strings by length and brand name, take the last four characters,
 * and turn Base64 text into UTF-8 strings.
 */
package com.rensatec.google.pay.utils

import android.util.Base64

import java.nio.charset.Charset
import java.util.Locale

fun String.lastFourDigits(): String {
    // Throws for strings shorter than four characters; a 16-character PAN yields its characters 12
    // to 15.
    return this.substring(this.length - 4)
}

fun String.isVisaOrMc(): Boolean {
    return this.length == 16
}

fun String.isAmex(): Boolean {
    return this.length == 15
}

fun String.isValidPan(): Boolean {
    return isVisaOrMc() || isAmex()
}

fun String.isValidPanTruncated(): Boolean {
    return this.isNotEmpty() && this.length == 4
}

fun String.isValidBrand(): Boolean {
    return this.isNotEmpty() &&
            (this.uppercase(Locale.ROOT) == "VISA"
            || this.uppercase(Locale.ROOT) == "MASTER_CARD"
            || this.uppercase(Locale.ROOT) == "AMERICAN_EXPRESS")
}

fun String.decode(): String {
    return Base64.decode(this, Base64.DEFAULT).toString(Charset.forName("UTF-8"))
}
