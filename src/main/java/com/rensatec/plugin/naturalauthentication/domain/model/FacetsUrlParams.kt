/*
 * Wraps the single facets_url value that Gson reads from the incoming JSON.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FacetsUrlParams(
    @SerializedName("facets_url")
    val facetsUrl: String,
)
