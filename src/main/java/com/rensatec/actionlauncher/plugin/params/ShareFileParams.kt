/*
 * Share-file parameters: data mapped by Gson to the JSON key "value" and an optional MIME type
 * from "mimetype".
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareFileParams(
    @SerializedName("value")
    val data: String?,
    @SerializedName("mimetype")
    val mimetype: String?
)
