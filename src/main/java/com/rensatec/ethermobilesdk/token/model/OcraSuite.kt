package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

import com.rensatec.ethermobilesdk.token.ocra.OtpChallengeType
import com.rensatec.ethermobilesdk.token.ocra.OtpFunction
import com.rensatec.ethermobilesdk.token.ocra.OtpLength
import com.rensatec.ethermobilesdk.token.ocra.OtpTimeStep

/**
 * OcraSuite is a data class representing the OCRA (OATH Challenge-Response Algorithm) suite.
 * It includes information about the suite version, function type, OTP length, time step, challenge type, challenge length, and whether it uses a counter.
 *
 * @property version The version of the OCRA suite.
 * @property function The function of the OCRA suite.
 * @property otpLength The length of the one-time password (OTP).
 * @property timeStep The time step used for time-based OTPs.
 * @property challengeType The type of challenge used in the suite.
 * @property challengeLength The length of the challenge used in the suite.
 * @property hasCounter Indicates whether the suite uses a counter.
 */
@Keep
data class OcraSuite(
    val version: String,
    val function: OtpFunction,
    val otpLength: OtpLength,
    val timeStep: OtpTimeStep,
    val challengeType: OtpChallengeType,
    val challengeLength: Int,
    val hasCounter: Boolean
){
    /**
     * Zero-pads to at least two digits, so 8 becomes "08" while 128 stays "128"; uses the default
     * locale, so digits may not be ASCII in some locales.
     */
    private fun formatInt(num: Int): String {
        return String.format("%02d", num)
    }

    // Builds the suite string, e.g. "<version>:<function>-<length>:[C-]<challenge>-T<step><unit>"
    override fun toString(): String {
        // Segments are joined with ":" in insertion order, giving exactly three fields: version,
        // function-length, then the challenge and time part.
        val parts = mutableListOf<String>()
        parts.add(version)
        parts.add("${function.value}-${otpLength.value}")
        if(hasCounter)
            // With a counter the third field gains a "C-" prefix, e.g. "C-QN08-T30S" instead of
            // "QN08-T30S"; the time step is always written, even when it is zero.
            parts.add("C-${challengeType}${formatInt(challengeLength)}-T${formatInt(timeStep.value)}${timeStep.unit}")
        else
            parts.add("${challengeType}${formatInt(challengeLength)}-T${formatInt(timeStep.value)}${timeStep.unit}")
        return parts.joinToString(":")
    }
}
