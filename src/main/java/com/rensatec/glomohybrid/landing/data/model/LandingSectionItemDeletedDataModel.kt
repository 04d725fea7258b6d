package com.rensatec.glomohybrid.landing.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal data class LandingSectionItemDeletedDataModel(
    val hash: String,
    val deletedDate: String
)
