/*
 * Names the IP versions an address can carry, plus an UNKNOWN value.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
enum class IpAddressVersion() {
    IPv4, IPv6, UNKNOWN,
}
