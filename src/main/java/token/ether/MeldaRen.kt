/*
 * Holds the token storage, a network-synced clock and an optional OCRA suite, which the package's
 * extension functions read when they build their traits. Construction starts the clock sync in the
 * background, and configureOcraSuite replaces the suite only when parsing succeeds.
 */
package token.ether

import app.ocra.OcraSuiteParser
import clock.NtpClock
import com.rensatec.ethermobilesdk.token.logger.logError
import com.rensatec.ethermobilesdk.token.model.GetChallengeRequest
import com.rensatec.ethermobilesdk.token.model.GetOtpRequest
import com.rensatec.ethermobilesdk.token.model.OTP
import com.rensatec.ethermobilesdk.token.model.OcraSuite
import com.rensatec.ethermobilesdk.token.trait.impl.GetChallengeTrait
import com.rensatec.ethermobilesdk.token.trait.impl.GetOtpTrait
import error.ErrorType
import error.MeldaRenError
import error.Result2
import tokenstorage.TokenStorage
import tokenstorage.TokenStorageConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogDispatcher

class MeldaRen(
    storage: TokenStorageConfig,
) {

    /**
     * Passed to every trait that the class and its extension functions create.
     */
    val tokenStorage = TokenStorage(storage)
    /**
     * Used by the challenge and OTP traits.
     */
    val ntpClient = NtpClock()
    /**
     * Stays null until configureOcraSuite succeeds, and a failed parse keeps the previous value.
     */
    var ocraSuite: OcraSuite? = null

    /**
     * The sync job is not awaited, so the constructor returns before the offsets are updated.
     */
    init {
        //Update ntp offsets.
        CoroutineScope(Dispatchers.IO).launch {
            ntpClient.syncClock("0.amazon.pool.ntp.org")
            ntpClient.syncClock("time.google.com")
        }

    }


    // Falls back to a plain OTP when there is no transaction hash or the challenge yields nothing.
    suspend fun generateOtp(
        tokenId: String,
        transactionHash: String?,
        eventualOtp: Boolean,
    ): Result2<OTP> = transactionHash
        ?.let {
            // Both branches run on the IO dispatcher and pass eventualOtp as 1 or 0.
            withContext(Dispatchers.IO) {
                GetChallengeTrait(tokenStorage, ntpClient)
                    .execute(
                        GetChallengeRequest(
                            tokenId,
                            it,
                            if (eventualOtp) 1 else 0
                        )
                    )
            }
        }
    ?: withContext(Dispatchers.IO) {
        GetOtpTrait(tokenStorage, ntpClient)
            .execute(
                GetOtpRequest(
                    tokenId,
                    if (eventualOtp) 1 else 0
                )
            )
    }

        fun configureOcraSuite(
            ocraSuite: String,
        ): Result2<Unit> = runCatching {

            this.ocraSuite = OcraSuiteParser.parse(ocraSuite)

            Result2.SuccessResult(Unit)

        }.getOrElse { throwable ->

            LogDispatcher.logError(throwable, MeldaRen::class.java)
            // A parse failure is logged and returned as INVALID_OCRA_SUITE with its cause, not
            // thrown.
            Result2.ErrorResult(MeldaRenError(ErrorType.INVALID_OCRA_SUITE, throwable))

        }

    }
