/*
 * Holds the options for a biometric prompt, read from JSON whose keys, set by SerializedName,
 * differ from the property names.
 */
package com.rensatec.plugin.biometrics.command.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and any key
 * that is absent keeps its default.
 */
@Keep
data class BiometricParams(
    @SerializedName("title_text")
    var title: String? = null,
    @SerializedName("subtitle_text")
    var subtitle: String? = null,
    @SerializedName("reason")
    var description:String? = null,
    @SerializedName("cancel_text")
    var negativeButtonText: String? = null,
    @SerializedName("second_factor")
    var isDeviceCredentialAllowed: Boolean? = false,
    @SerializedName("is_confirmation_required")
    var isConfirmationRequired: Boolean = false
)
