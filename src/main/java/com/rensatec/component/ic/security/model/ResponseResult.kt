/*
 * Response status fields; Gson fills internalCode from the JSON key internal_code.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseResult(
    val code: String,
    val info: String,
    @SerializedName("internal_code") val internalCode: String
)
