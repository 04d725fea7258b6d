/*
 * Pairs an event name with a string-keyed map of non-null values.
 */
package com.rensatec.plugin.appsflyer.models

import androidx.annotation.Keep

@Keep
internal data class TrackEventDTO(
    val eventName: String,
    val eventValue: Map<String, Any>
)
