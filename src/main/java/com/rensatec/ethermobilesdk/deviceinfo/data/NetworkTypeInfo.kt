/*
 * Bundles a NetworkConnection with IPv4 and IPv6 address strings and connected and captive-portal
 * flags, both false unless set.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NetworkTypeInfo(
    val networkConnection: NetworkConnection,
    @SerializedName("ipAddressV4") val ipAddressV4: String,
    @SerializedName("ipAddressV6") val ipAddressV6: String,
    val isConnected: Boolean = false,
    val isCaptivePortal: Boolean = false,
)
