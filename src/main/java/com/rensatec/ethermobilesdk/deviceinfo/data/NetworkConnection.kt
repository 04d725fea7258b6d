/*
 * Describes a connection by name and numeric code; data network type, signal strength and proxy
 * are optional and default to null.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class NetworkConnection (
    val networkName: String,
    val networkCode: Int,
    val dataNetworkType: String? = null,
    val networkSignalStrength: Int? = null,
    val proxy: Proxy? = null
)
