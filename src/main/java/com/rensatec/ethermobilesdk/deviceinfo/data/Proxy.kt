/*
 * Holds a proxy's host and port number.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class Proxy(
    val host: String,
    val port: Int,
)
