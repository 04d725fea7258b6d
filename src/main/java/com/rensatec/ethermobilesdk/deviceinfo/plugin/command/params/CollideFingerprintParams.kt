/*
 * Carries the user ID for a fingerprint collision command, which Gson maps to the JSON key
 * "userId" instead of the property name userID.
 */
package com.rensatec.ethermobilesdk.deviceinfo.plugin.command.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CollideFingerprintParams internal constructor(
    @SerializedName("userId")
    val userID: String
)
