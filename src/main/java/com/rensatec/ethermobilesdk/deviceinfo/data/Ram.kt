/*
 * Holds available, used and total memory figures as Long values.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
data class Ram(
    val available: Long,
    val used: Long,
    val total: Long
)
