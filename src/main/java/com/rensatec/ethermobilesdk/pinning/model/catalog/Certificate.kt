package com.rensatec.ethermobilesdk.pinning.model.catalog

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One of a site's pinned certificates: its id and its PEM text, as the catalog gives them. */
@Keep
data class Certificate(
    @SerializedName("id")
    val id: String,
    @SerializedName("value")
    val value: String,
)
