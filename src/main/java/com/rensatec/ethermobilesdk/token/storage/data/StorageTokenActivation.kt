package com.rensatec.ethermobilesdk.token.storage.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Calendar

/**
 * Activation data stored for a token
 *
 * @param tokenId The token related to this data
 * @param data The activation data
 * @param configuration The token configuration
 * @param seed The token seed
 * @param timestamp The time of creation, the current time by default
 */
@Keep
data class StorageTokenActivation(
    @SerializedName("tokenId")
    val tokenId: String,
    @SerializedName("activationData")
    val data: String,
    @SerializedName("configuration")
    val configuration: String,
    @SerializedName("seed")
    val seed: String,
    @SerializedName("timestamp")
    val timestamp: Long = Calendar.getInstance().timeInMillis
)
