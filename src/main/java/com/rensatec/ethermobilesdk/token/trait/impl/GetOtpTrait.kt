/*
 * Produces a time-based OTP for an active stored token, using the digit count and time step from
 * its OCRA suite. It returns the code with an expiry time and the step length, and it does not
 * catch or rewrap errors.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import clock.NtpClock
import com.rensatec.ethermobilesdk.token.model.GetOtpRequest
import com.rensatec.ethermobilesdk.token.model.OTP
import token.crypto.encryptActivationSeed
import token.crypto.unwrap
import error.ErrorCode
import error.MeldaRenError
import generator.OtpGenerator
import app.result6.Result2
import tokenstorage.TokenStorage
import java.util.Calendar
import trait.Trait

internal class GetOtpTrait(
    private val tokenStorage: TokenStorage,
    private val timeProvider: NtpClock
) : Trait<GetOtpRequest, OTP>() {

    override suspend fun perform(request: GetOtpRequest): OTP {
        val token = tokenStorage.getToken(request.tokenId)

        if (!token.isActive()) throw MeldaRenError(ErrorCode.TOKEN_IS_NOT_ACTIVE)

        val encryptedSeed = token.encryptActivationSeed(tracker)

        // A null suite makes the !! throw here, and that exception goes to the caller uncaught.
        val digitsCount = token.ocraSuite!!.otpLength.value
        val timeStep = token.ocraSuite.timeStep.getSeconds()

        // Worked example: with timeStep 30, drift 0 and now % 30000 = 12000 ms, validUntil is the
        // device time plus 18000 ms. A drift of 1 gives the device time plus 48000 ms.
        val currentTime = NtpClock.now()
        val currentTimeInMillis = Calendar.getInstance().timeInMillis

        val result: Result2<String> = try {
            Result2.Success(
                OtpGenerator.generate(
                    encryptedSeed,
                    digitsCount,
                    timeStep,
                    request.timeDrift,
                    currentTime
                )
            )
        } catch (e: Exception) {
            Result2.Failure(e)
        }
        val otp = result.unwrap()

        // Expires at the end of the current time step window (shifted by the drift), on the device clock
        return OTP(
            value = otp,
            validUntil = (((request.timeDrift + 1) * timeStep * 1000 - currentTime % (timeStep * 1000)) + currentTimeInMillis),
            timeWindow = timeStep
        )
    }
}
