/*
 * Holds one entry built by FeatureFlags from its item list. The android field defaults to empty.
 */
package com.rensatec.glomohybrid.featureflags.domain.model

import androidx.annotation.Keep

@Keep
data class AkamaiDataModel (
    val url: String,
    val method: String,
    val users: String,
    val android: List<String>  = emptyList(),
    val isActive: Boolean
)
