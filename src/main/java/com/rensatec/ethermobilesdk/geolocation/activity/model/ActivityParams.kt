/*
 * Holds an activity interval setting, 500L unless the caller passes another.
 */
package com.rensatec.ethermobilesdk.geolocation.activity.model

import androidx.annotation.Keep

@Keep
data class ActivityParams(
    val interval: Long = 500L
)
