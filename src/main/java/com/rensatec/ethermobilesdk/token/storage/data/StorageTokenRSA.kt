package com.rensatec.ethermobilesdk.token.storage.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Class that keeps the information of the token RSA data
 *
 * @param privateKey The private key
 * @param authCode The authentication code
 * @param deviceId The id of the device
 * @param protocolVersion The version of the protocol that the RSA token implements
 */
@Keep
data class StorageTokenRSA(
    @SerializedName("privateKey")
    val privateKey: String,
    @SerializedName("authCode")
    val authCode: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("protocolVersion")
    val protocolVersion: String
)
