/*
 * Wraps one external device id, mapped to the external_device_id JSON key.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SetExternalDeviceIdParams(
        @SerializedName("external_device_id") val externalDeviceId: String
)
