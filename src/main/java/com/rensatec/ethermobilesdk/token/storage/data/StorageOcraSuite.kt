package com.rensatec.ethermobilesdk.token.storage.data

import androidx.annotation.Keep
import com.rensatec.ethermobilesdk.token.ocra.OtpChallengeType
import com.rensatec.ethermobilesdk.token.ocra.OtpFunction
import com.rensatec.ethermobilesdk.token.ocra.OtpLength
import com.rensatec.ethermobilesdk.token.ocra.OtpTimeStep
import com.google.gson.annotations.SerializedName

/**
 * Class that keeps the information of the OCRA Suite that the token is configured for.
 *
 * @param version The version of the OCRA suite that is implemented by this token
 * @param function OTP function
 * @param otpLength OTP length
 * @param timeStep The time step for time based calculations
 * @param challengeType The expected format of the challenge
 * @param challengeLength The length of the challenge
 * @param hasCounter Does the token store a counter?
 */
@Keep
data class StorageOcraSuite(
    @SerializedName("version")
    val version: String,
    @SerializedName("function")
    val function: OtpFunction,
    @SerializedName("otpLength")
    val otpLength: OtpLength,
    @SerializedName("timeStep")
    val timeStep: OtpTimeStep,
    @SerializedName("challengeType")
    val challengeType: OtpChallengeType,
    @SerializedName("challengeLength")
    val challengeLength: Int,
    @SerializedName("hasCounter")
    val hasCounter: Boolean
)
