/*
 * Wraps the single message string that Gson reads.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProcessAuthMessageParams(
    @SerializedName(MESSAGE_KEY)
    val message: String,
) {

    companion object {
        /**
         * This is const because annotation arguments must be compile-time constants.
         */
        const val MESSAGE_KEY = "message"
    }
}
