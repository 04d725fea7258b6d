/*
 * Holds used, available and total figures for internal and external storage, each as a string.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
class Storage (
    val available: String,
    val used: String,
    val total: String,

    val externalAvailable: String,
    val externalUsed: String,
    val externalTotal: String
)
