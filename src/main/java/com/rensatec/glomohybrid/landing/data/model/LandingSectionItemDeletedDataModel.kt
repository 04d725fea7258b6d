/*
 * One deleted landing item. Its hash and deletedDate have no defaults, so decoding needs both.
 */
package com.rensatec.glomohybrid.landing.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class LandingSectionItemDeletedDataModel(
    val hash: String,
    val deletedDate: String
)
