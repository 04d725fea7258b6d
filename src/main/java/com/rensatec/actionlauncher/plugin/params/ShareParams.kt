/*
 * Holds optional text to share, mapped by Gson to the JSON key "value".
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareParams(
    @SerializedName("value")
    val text: String?
)
