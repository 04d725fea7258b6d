/*
 * Token reply read with Gson, which fills tokenType from the "token_type" JSON key.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData(
  val token: String,
  @SerializedName("token_type")
  val tokenType: String
)
