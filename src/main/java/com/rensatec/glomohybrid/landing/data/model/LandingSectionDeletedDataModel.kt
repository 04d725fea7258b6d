/*
 * Serializable record of deleted landing items, with an optional cache deletion date. Both fields
 * default to null when they are missing.
 */
package com.rensatec.glomohybrid.landing.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LandingSectionDeletedDataModel(
    val cacheDeletedDate: String? = null,
    val items: List<LandingSectionItemDeletedDataModel>? = null
)
