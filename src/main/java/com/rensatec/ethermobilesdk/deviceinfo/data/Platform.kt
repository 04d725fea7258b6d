/*
 * Holds a platform's name and version, with Gson mapping the two version fields to the JSON keys
 * versionName and versionCode.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Platform(
    val platformName: String,
    @SerializedName("versionName") val platformVersionName: String,
    @SerializedName("versionCode") val platformVersionCode: String
)
