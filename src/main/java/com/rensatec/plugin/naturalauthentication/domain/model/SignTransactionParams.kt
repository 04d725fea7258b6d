/*
 * Names the user and transaction and carries the transaction text, each under a snake_case JSON
 * key.
 */
package com.rensatec.plugin.naturalauthentication.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SignTransactionParams(
        @SerializedName("user_id") val userId: String,
        @SerializedName("transaction_id") val transactionId: String,
        @SerializedName("transaction_text") val transactionText: String
)
