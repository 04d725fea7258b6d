package com.rensatec.ethermobilesdk.token.storage.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Internal token representation in storage
 *
 * @param id The id of the token
 * @param rsa Token RSA data
 * @param activation Optional token activation data
 * @param ocraSuite Optional token OCRA information
 */
@Keep
data class StorageToken(
    @SerializedName("id")
    val id: String,
    @SerializedName("rsa")
    val rsa: StorageTokenRSA,
    @SerializedName("activation")
    val activation: StorageTokenActivation?,
    @SerializedName("ocraSuite")
    val ocraSuite: StorageOcraSuite?
)
