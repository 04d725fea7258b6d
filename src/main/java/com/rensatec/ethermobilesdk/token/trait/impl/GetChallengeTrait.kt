/*
 * Produces a challenge-response OTP for an active stored token from its OCRA suite, along with an
 * expiry time and the step length. After the activity check, seed encryption, clock reads and OCRA
 * generation all run inside one try block. Any throwable from that block is rethrown as an UNKNOWN
 * internal error that carries the suite's settings as string data.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import clock.NtpClock
import com.rensatec.ethermobilesdk.token.model.GetChallengeRequest
import com.rensatec.ethermobilesdk.token.model.OTP
import token.crypto.encryptActivationSeed
import token.crypto.unwrap
import error.ErrorCode
import error.MeldaRenError
import error.MeldaRenInternalError
import token.crypto2.OcraGenerator
import app.result6.Result2
import tokenstorage.TokenStorage
import java.util.Calendar
import trait.Trait

internal class GetChallengeTrait(
    private val tokenStorage: TokenStorage,
    private val timeProvider: NtpClock
) : Trait<GetChallengeRequest, OTP>() {

    override suspend fun perform(request: GetChallengeRequest): OTP {
        val token = tokenStorage.getToken(request.tokenId)

        // This check sits outside the try, so this error reaches the caller as is and is not
        // rewrapped as UNKNOWN.
        if (!token.isActive()) throw MeldaRenError(ErrorCode.TOKEN_IS_NOT_ACTIVE)

        try {
            val encryptedSeed = token.encryptActivationSeed(tracker)

            // If the suite is null, the !! throws inside the try, so the caller gets an UNKNOWN
            // internal error with an empty data map.
            val timeStep = token.ocraSuite!!.timeStep.getSeconds()

            // The modulo in the expiry formula treats this reading as milliseconds, so the time
            // left in the window comes from NTP time, while the expiry is anchored to the device
            // clock read on the next line.
            val currentTime = NtpClock.now()
            val currentTimeInMillis = Calendar.getInstance().timeInMillis

            val result: Result2<String> = try {
                Result2.Success(
                    OcraGenerator.generate(
                        request.challengeName,
                        encryptedSeed,
                        timeStep,
                        request.timeDrift,
                        token.ocraSuite.toString(),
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
        } catch (t: Throwable) {
            val data = mutableMapOf<String, String>()
            token.ocraSuite?.let {
                data.apply {
                    put("ocra_version", it.version)
                    put("ocra_function_name", it.function.name)
                    put("ocra_function_value", it.function.value)
                    put("ocra_otp_length", it.otpLength.toString())
                    put("ocra_time_step", it.timeStep.toString())
                    put("ocra_challenge_type", it.challengeType.name)
                    put("ocra_challenge_length", it.challengeLength.toString())
                    put("ocra_has_counter", it.hasCounter.toString())
                }
            }

            throw MeldaRenInternalError(
                ErrorCode.UNKNOWN,
                t,
                data
            )
        }
    }
}
