/*
 * Groups pan, alias, brand and activationData strings into one request kept through shrinking.
 */
package com.rensatec.plugin.google.pay.request

import androidx.annotation.Keep

@Keep
internal data class PushProvisioningRequest(
    val pan: String,
    val alias: String,
    val brand: String,
    val activationData: String,
)
