/*
 * Wraps one integer length, read from the JSON key "value".
 */
package com.rensatec.ethermobilesdk.token.ocra

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OtpLength(

    @SerializedName("value")
    val value: Int)
