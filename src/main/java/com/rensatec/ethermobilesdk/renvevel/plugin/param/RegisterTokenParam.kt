/*
 * Gson-mapped registration input: auth code, pin, device id, serial, extra headers and
 * request_app_data.
 */
package com.rensatec.ethermobilesdk.renvevel.plugin.param

import androidx.annotation.Keep
import androidx.appcompat.app.g0_2

import com.google.gson.annotations.SerializedName

@Keep
data class RegisterTokenParam(
    @SerializedName("auth_code")
    val authCode: String? = null,
    val pin: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    val serial: String? = null,
    val headers: Map<String, String>? = null,
    @SerializedName("request_app_data")
    val requestAppData: String? = null,
) {

    /**
     * Malformed if g0_2.o flags authCode, serial or deviceId; pin, headers and requestAppData stay
     * unchecked, and || stops at the first flagged field.
     */
    fun isMalformed(): Boolean =
        g0_2.o(authCode) || g0_2.o(serial) || g0_2.o(deviceId)

}
