/*
 * Pairs an address string with the IP version it belongs to.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class IpAddress (
    val address: String,
    val version: IpAddressVersion,
)
