/*
 * Describes a start request whose Gson JSON keys repeat the property names exactly.
 */
package com.rensatec.meltatec.data.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults let callers set only what they need: id is "start", enableHybridSolution is false, and
 * every other value is null.
 */
@Keep
data class StartParam(
        @SerializedName("id")
        val id: String? = "start",

        @SerializedName("cid")
        val cid: String? = null,

        @SerializedName("wuptUrl")
        val wuptUrl: String? = null,

        @SerializedName("customerSessionId")
        val customerSessionId: String? = null,

        @SerializedName("direct")
        val direct: String? = null,

        @SerializedName("enableHybridSolution")
        val enableHybridSolution: Boolean = false
)
