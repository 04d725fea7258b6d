/*
 * Error payload read with Gson, whose SerializedName annotations map hyphenated JSON keys such as
 * "http-status" onto camel-case properties; it carries severity, status, codes, messages and the
 * consumer request id.
 */
package com.rensatec.component.ic.security.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class NetworkError(
  val version: Int,
  val severity: String,
  @SerializedName("http-status")
  val httpErrorCode: Int,
  @SerializedName("error-code")
  val errorCode: String,
  @SerializedName("error-message")
  val errorMessage: String,
  @SerializedName("consumer-request-id")
  val consumerRequestId: String,
  @SerializedName("system-error-code")
  val systemErrorCode: String,
  @SerializedName("system-error-description")
  val systemErrorDescription: String
)
