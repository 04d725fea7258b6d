/*
 * Holds per-user push settings: an optional contact key, with push enabled and geolocation
 * disabled by default.
 */
package com.rensatec.push.salesforce.model

import androidx.annotation.Keep

@Keep
data class Configuration(
    val contactKey: String? = null,
    val enablePush: Boolean = true,
    val enableGeolocation: Boolean = false
)
