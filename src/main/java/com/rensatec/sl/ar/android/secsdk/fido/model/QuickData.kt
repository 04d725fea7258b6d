/*
 * Gson-mapped record that links the aaid, app id and key id to their QuickAuthData settings.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The appId and keyId fields map to the JSON keys "appID" and "keyID".
 */
@Keep
internal data class QuickData (
    val aaid: String,
    @SerializedName("appID")
    val appId: String,
    @SerializedName("keyID")
    val keyId: String,
    val quickAuthData: QuickAuthData
)
