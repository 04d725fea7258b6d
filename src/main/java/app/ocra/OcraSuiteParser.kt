/*
 * Parses an OCRA suite string into an OcraSuite and throws MeldaRenError with INVALID_OCRA_SUITE
 * whenever a step fails. parse finds the first substring that matches the suite pattern and splits
 * it at colons into version, function and challenge sections. From these it reads the function,
 * the OTP length, an optional counter flag, the challenge type and length, and the time step.
 */
package app.ocra

import com.rensatec.ethermobilesdk.token.model.OcraSuite
import com.rensatec.ethermobilesdk.token.ocra.OtpChallengeType
import com.rensatec.ethermobilesdk.token.ocra.OtpFunction
import com.rensatec.ethermobilesdk.token.ocra.OtpLength
import com.rensatec.ethermobilesdk.token.ocra.OtpTimeStep
import com.rensatec.ethermobilesdk.token.ocra.OtpTimeUnit
import error.ErrorType
import error.MeldaRenError

object OcraSuiteParser {

    private val SUITE_PATTERN = Regex("(OCRA-[0-9]{1,2}:HOTP-[a-zA-Z0-9]+-[0-9]{1,2}:[cC-]*[a-zA-Z0-9]+-T[0-9]{1,2}[HMS])")
    private val TIME_STEP_PATTERN = Regex("T([0-9]{1,2})[HMS]")

    @Throws(MeldaRenError::class)
    fun parse(raw: String): OcraSuite {
        // Because find is used, text around the suite is accepted and only the captured substring
        // is parsed. For example, "x OCRA-1:HOTP-SHA1-6:C-QN08-T1M" yields "OCRA-1", "HOTP-SHA1-6"
        // and "C-QN08-T1M".
        val match = SUITE_PATTERN.find(raw)?.groups?.takeIf { it.size == 2 } ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        val suite = raw.substring(match[1]?.range ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)).split(":").also {
            if (it.size != 3) {
                throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
            }
        }
        val cryptoFunction = OtpFunction.values().firstOrNull {
            suite[1].startsWith(it.value)
        } ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        // The text after the matched function value and a dash must be a whole number, such as 6
        // in "HOTP-SHA1-6" when that value is "HOTP-SHA1".
        val dataInput = suite[1].removePrefix(cryptoFunction.value + "-").toIntOrNull()?.let {
            OtpLength(it)
        } ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        var challengeDataInput = suite[2].split("-")
        if (challengeDataInput.size < 2) {
            throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        }
        // A leading C token marks a counter and is dropped, so the challenge token moves to index
        // 0 and the time-step token to index 1. For example, [C, QN08, T1M] becomes [QN08, T1M].
        val includeSessionData = challengeDataInput[0].startsWith("C").also {
            if (it) {
                challengeDataInput = challengeDataInput.drop(1)
            }
        }
        val dataType = OtpChallengeType.values().firstOrNull {
            challengeDataInput[0].startsWith(it.name)
        } ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        // The part after the type name must be numeric, so QN08 gives 8 when the type name is QN.
        val dataInputLength = challengeDataInput[0].removePrefix(dataType.name).toIntOrNull() ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        val timeStepUnit = OtpTimeUnit.values().firstOrNull {
            challengeDataInput[1].endsWith(it.name)
        } ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        // Group 1 holds the digits after T, so T1M gives a step value of 1; the unit comes from
        // the trailing letter matched above.
        val timeStepValue = TIME_STEP_PATTERN.find(challengeDataInput[1])?.groups?.takeIf { groups -> groups.size == 2 }?.let { groups ->
            groups[1]?.let { group -> challengeDataInput[1].substring(group.range).toIntOrNull() }
        } ?: throw MeldaRenError(ErrorType.INVALID_OCRA_SUITE)
        val timeStep = OtpTimeStep(timeStepValue, timeStepUnit)
        return OcraSuite(
            version = suite[0],
            function = cryptoFunction,
            otpLength = dataInput,
            timeStep = timeStep,
            challengeType = dataType,
            challengeLength = dataInputLength,
            hasCounter = includeSessionData,
        )
    }
}
