/*
 * Wraps the Google Pay TapAndPay client to push-provision payment cards and to query their token
 * state. It returns Result2 values whose failures carry short error strings. Public methods check
 * their input, then call private helpers that block on client tasks with Tasks.await. When listing
 * tokens or reading the active wallet fails, createWallet may launch GooglePayActivity through
 * createCallActivityResult and suspend until a result code arrives. Status codes are turned into
 * strings by getError, with getStatusCodeApiException pulling the code out of wrapped exceptions,
 * and successful results are serialized to JSON with one shared Gson instance.
 */
package com.rensatec.google.pay

import android.app.Activity
import android.content.Context
import android.util.Log

import app.activityresult.ActivityResult
import app.activityresult.ResultLauncher
import result.Result2

import androidx.core.os.bundleOf

import com.rensatec.google.pay.model.CardPendingVerificationResult
import com.rensatec.google.pay.model.CardResult
import com.rensatec.google.pay.model.CardStatus
import com.rensatec.google.pay.model.PushDataResult
import com.rensatec.google.pay.utils.isAmex
import com.rensatec.google.pay.utils.isValidBrand
import com.rensatec.google.pay.utils.isValidPan
import com.rensatec.google.pay.utils.isValidPanTruncated
import com.rensatec.google.pay.utils.isVisaOrMc
import com.rensatec.google.pay.utils.lastFourDigits
import com.rensatec.google.pay.utils.TokenState
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

import java.util.Objects

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@Suppress("TooManyFunctions")
class GoogleTapAndPay(context: Context) {

    private val gson: Gson = Gson()
    /**
     * Created once per instance and never reassigned in this class; each method that uses it
     * checks for null and returns the INIT_CALL_IS_NEEDED failure in that case.
     */
    private var tapAndPayClient: TapAndPayClient? = TapAndPay.getClient(context)

    /**
     * Reads the active wallet id. If that fails, createWallet decides what happens: only RESULT_OK
     * leads to a second read, and any other code is thrown as an ApiException whose status is that
     * code and whose message is its getError string.
     */
    private suspend fun activeWalletId(client: TapAndPayClient, activity: Activity): String {
        try {
            // Tasks.await wraps a failed task's exception in an ExecutionException, so the
            // ApiException with the status code is found in e.cause, not in e itself.
            return Tasks.await(client.activeWalletId)
        } catch (e: Exception) {
            val result = createWallet(activity, e.cause)
            if (result != Activity.RESULT_OK) {
                throw ApiException(Status(result, getError(result)))
            }
        }
        // A second failure here is not caught and propagates to the caller's catch.
        return Tasks.await(client.activeWalletId)
    }

    /**
     * Asks the client whether this card already has a token, identified by fPanLastFour plus
     * network and provider; only when it has none does the push flow start. Any exception,
     * including the one resumed from the launched activity, becomes a Failure whose message is the
     * getError string of the code found by getStatusCodeApiException.
     */
    private suspend fun callIsTokenized(
        activationData: String,
        cardNetwork: Int,
        tokenServiceProvider: Int,
        alias: String,
        pan: String,
        activity: Activity
    ): Result2<Boolean> = try {
        tapAndPayClient?.let { client ->
            val isTokenizedResult = Tasks.await(client.isTokenized(generateTokenizedRequest(pan, cardNetwork, tokenServiceProvider)))
            if (isTokenizedResult) {
                Result2.Failure(Exception("CARD_ALREADY_TOKENIZED"))
            } else {
                callPushTokenized(activationData, cardNetwork, tokenServiceProvider, alias, pan, activity)
            }
        } ?: Result2.Failure(IllegalArgumentException(Exception("INIT_CALL_IS_NEEDED")))
    } catch (e: Exception) {
        e.toString()
        Result2.Failure(Exception(getError(e.getStatusCodeApiException())))
    }

    private suspend fun callListToken(panTruncated: String, activity: Activity): Result2<String> = try {
        tapAndPayClient?.let { client ->
            val tokens = listTokensCreateWallet(client, activity)
            // Matching is by last four digits only, so two cards that share those digits count as
            // the same token.
            val isAlreadyTokenizedJson = tokens.find { it.fpanLastFour == panTruncated }

            if (isAlreadyTokenizedJson != null) {
                // For an existing token the client returns a PendingIntent, which is sent to show
                // that token, and the call still reports CARD_ALREADY_TOKENIZED as a failure.
                Tasks.await(
                    client.viewToken(
                        ViewTokenRequest.Builder()
                            .setTokenServiceProvider(isAlreadyTokenizedJson.tokenServiceProvider)
                            .setIssuerTokenId(isAlreadyTokenizedJson.issuerTokenId)
                            .build()
                    )
                ).send()
                Result2.Failure(Exception("CARD_ALREADY_TOKENIZED"))
            } else {
                // Both ids go into a PushDataResult serialized to JSON; activeWalletId may itself
                // launch wallet creation before returning.
                val stableHardwareId = Tasks.await(client.stableHardwareId)
                val activeWalletId = activeWalletId(client, activity)
                Result2.Success(serializePushDataResult(stableHardwareId, activeWalletId))
            }
        } ?: Result2.Failure(IllegalArgumentException(Exception("INIT_CALL_IS_NEEDED")))
    } catch (e: Throwable) {
        e.toString()
        Result2.Failure(Exception(getError(e.getStatusCodeApiException())))
    }

    /**
     * Maps the push activity's result code. RESULT_OK gives Success(true); any other code goes
     * through getError, so a cancelled activity (RESULT_CANCELED, 0) falls to the else branch and
     * yields INTERNAL_ERROR.
     */
    private suspend fun callPushTokenized(
        activationData: String,
        cardNetwork: Int,
        tokenServiceProvider: Int,
        alias: String,
        pan: String,
        activity: Activity
    ): Result2<Boolean> = when (val requestCodeGooglePayActivity =
        createCallActivityResult(activity, "REQUEST_CODE_PUSH_TOKENIZE", activationData, cardNetwork, tokenServiceProvider, alias, pan)) {
        Activity.RESULT_OK -> Result2.Success(true)
        else -> Result2.Failure(Exception(getError(requestCodeGooglePayActivity)))
    }

    /**
     * Launches GooglePayActivity with the request extras and suspends until the launcher's
     * callback fires. The activity's result code is returned as is, while a launcher Failure
     * resumes with an INTERNAL_ERROR exception instead.
     */
    private suspend fun createCallActivityResult(
        activity: Activity,
        requestCode: String,
        activationData: String? = null,
        cardNetwork: Int? = -1,
        tokenServiceProvider: Int? = null,
        alias: String? = null,
        pan: String? = null
    ): Int = suspendCoroutine { continuation ->
        ResultLauncher().apply {
            configure {
                // The create-wallet request carries only the request code, so the card arguments
                // and the -1 default for cardNetwork are ignored for it.
                extras = if (requestCode == "REQUEST_CREATE_WALLET") {
                    bundleOf(
                        KEY_REQUEST_CODE to requestCode
                    )
                } else bundleOf(
                    KEY_REQUEST_CODE to requestCode,
                    KEY_OPC to activationData,
                    KEY_CARD_NETWORK to cardNetwork,
                    KEY_TSP to tokenServiceProvider,
                    KEY_ALIAS to alias,
                    KEY_PAN to pan
                )
                target = GooglePayActivity::class.java
            }

            callback = { result ->
                when (result) {
                    is ActivityResult.Failure -> continuation.resumeWithException(Exception("INTERNAL_ERROR"))
                    is ActivityResult.Success -> continuation.resume(result.resultCode)
                }
            }

        }.apply { launch(activity) }
    }

    /**
     * Returns RESULT_OK when status 15002 led to a successful wallet creation; otherwise it
     * returns a status code to report. Any other ApiException code is returned directly, and 15002
     * is returned if creation ended with another result. A cause that is not an ApiException is
     * thrown as INTERNAL_ERROR.
     */
    private suspend fun createWallet(activity: Activity, cause: Throwable?): Int {
        if (cause is ApiException) {
            cause.message?.let {
                Log.i(TAG, "message: $it")
            }
            cause.statusCode.run {
                // No active wallet: ask the user to create one
                if (this == 15002) {
                    val result = createCallActivityResult(activity, "REQUEST_CREATE_WALLET")
                    if (result == Activity.RESULT_OK) {
                        return result
                    }
                } else return this
            }
            // Reached only when the creation activity ended without RESULT_OK, so the caller
            // receives 15002 and getError turns it into WALLET_ERROR.
            return cause.statusCode
        } else {
            Objects.toString(cause)
            throw Exception(getError(CommonStatusCodes.INTERNAL_ERROR))
        }
    }

    /**
     * Picks the network from the PAN prefix when no valid brand is given. For example, "4…" gives
     * Visa, "5…" Mastercard, and "34…" or "37…" Amex, while an invalid PAN or any other prefix
     * gives 0.
     */
    private fun fCardNetwork(pan: String) = when {
        !pan.isValidPan() -> 0
        pan.startsWith("4") -> TapAndPay.CARD_NETWORK_VISA
        pan.startsWith("5") -> TapAndPay.CARD_NETWORK_MASTERCARD
        pan.startsWith("34") || pan.startsWith("37") -> TapAndPay.CARD_NETWORK_AMEX
        else -> 0
    }

    /**
     * A brand name outside the three listed gives 0.
     */
    private fun fCardNetworkBrand(brand: String) = when (brand) {
        "AMERICAN_EXPRESS" -> TapAndPay.CARD_NETWORK_AMEX
        "VISA" -> TapAndPay.CARD_NETWORK_VISA
        "MASTER_CARD" -> TapAndPay.CARD_NETWORK_MASTERCARD
        else -> 0
    }

    /**
     * Returns the last four characters only for PANs accepted by isAmex or isVisaOrMc, otherwise
     * an empty string, which then becomes the identifier in generateTokenizedRequest.
     */
    private fun fPanLastFour(pan: String): String = if (pan.isNotEmpty() && (pan.isAmex() || pan.isVisaOrMc()) ) pan.substring(pan.length - 4, pan.length) else ""

    /**
     * Uses the same prefix rules as fCardNetwork but yields token provider constants, so the two
     * values agree for one PAN.
     */
    private fun fTokenProvider(pan: String) = when {
        !pan.isValidPan() -> 0
        pan.startsWith("4") -> TapAndPay.TOKEN_PROVIDER_VISA
        pan.startsWith("5") -> TapAndPay.TOKEN_PROVIDER_MASTERCARD
        pan.startsWith("34") || pan.startsWith("37") -> TapAndPay.TOKEN_PROVIDER_AMEX
        else -> 0
    }

    private fun fTokenProviderBrand(brand: String) = when (brand) {
        "AMERICAN_EXPRESS" -> TapAndPay.TOKEN_PROVIDER_AMEX
        "VISA" -> TapAndPay.TOKEN_PROVIDER_VISA
        "MASTER_CARD" -> TapAndPay.TOKEN_PROVIDER_MASTERCARD
        else -> 0
    }

    private fun generateTokenizedRequest(pan: String, cardNetwork: Int, tokenServiceProvider: Int): IsTokenizedRequest = IsTokenizedRequest
        .Builder()
        .setIdentifier(fPanLastFour(pan))
        .setNetwork(cardNetwork)
        .setTokenServiceProvider(tokenServiceProvider)
        .build()

    /**
     * Receives both API status codes and activity result codes. Codes 19 and 20 join NETWORK_ERROR
     * and 22 joins TIME_OUT_ERROR; any unlisted code, including 0 and RESULT_OK's -1, becomes
     * INTERNAL_ERROR.
     */
    private fun getError(error: Int): String = when (error) {
        CommonStatusCodes.INTERNAL_ERROR -> "INTERNAL_ERROR"
        CommonStatusCodes.NETWORK_ERROR,
        19,
        20 -> "NETWORK_ERROR"
        CommonStatusCodes.TIMEOUT,
        22 -> "TIME_OUT_ERROR"
        15002 -> "WALLET_ERROR"
        4 -> "TOKENIZATION_ERROR"
        else -> "INTERNAL_ERROR"
    }

    /**
     * Prefers an ApiException held as the cause, which covers Tasks.await's ExecutionException and
     * the wrapper thrown by listTokensCreateWallet, then the throwable itself. Anything else
     * yields SUCCESS (0), which getError turns into INTERNAL_ERROR. Example:
     * Exception("WALLET_ERROR", ApiException(15002)) gives 15002, and so WALLET_ERROR again.
     */
    private fun Throwable.getStatusCodeApiException(): Int {
        val cause = this.cause
        val apiException = when {
            cause is ApiException -> this.cause as ApiException
            this is ApiException -> this
            else -> ApiException(Status(CommonStatusCodes.SUCCESS, this.message))
        }

        return apiException.statusCode
    }

    /**
     * Collapses the raw states in pairs around 3; any unlisted value, 0 included, becomes EMPTY.
     */
    private fun getTokenState(token: Int): TokenState = when (token) {
        1, 2 -> TokenState.NOT_ADDED
        3 -> TokenState.PENDING_VERIFICATION
        4, 5 -> TokenState.ADDED
        else -> TokenState.EMPTY
    }

    /**
     * True when any argument is an empty string; a blank string such as " " passes.
     */
    private fun isNotValidParams(vararg params: String): Boolean = params.any { it.isEmpty() }

    /**
     * Finds the token whose last four digits match the PAN; no match reports NOT_ADDED without an
     * id rather than a failure. Wallet errors from listTokensCreateWallet propagate to
     * getCardStatus.
     */
    private suspend fun listCardStatus(pan: String, activity: Activity): Result2<String> {
        return tapAndPayClient?.let { client ->
            val tokens = listTokensCreateWallet(client, activity)
            val result = tokens.find { it.fpanLastFour == pan.lastFourDigits() }
            val cardStatus = result?.let { token ->
                CardStatus(
                    status = getTokenState(token.tokenState),
                    id = token.issuerTokenId
                )
            } ?: CardStatus(status = TokenState.NOT_ADDED)
            Result2.Success(serializeCardsStatus(cardStatus))
        } ?: Result2.Failure(IllegalArgumentException(Exception("INIT_CALL_IS_NEEDED")))
    }

    /**
     * Lists tokens without the wallet-creation fallback. An empty state keeps every token;
     * otherwise only tokens whose mapped TokenState's toString equals the given string are kept.
     * Exceptions are left to searchCards.
     */
    private fun listTokens(state: String): Result2<String> = tapAndPayClient?.let { client ->
        val tokens = Tasks.await(client.listTokens())
        Result2.Success(serializeCards(tokens.mapNotNullTo(ArrayList<CardResult>()) {
            val tokenState = getTokenState(it.tokenState)
            if (state.isEmpty() || (state.isNotEmpty() && tokenState.toString() == state)) {
                CardResult(
                    panTruncated = it.fpanLastFour,
                    isDefaultToken = it.isDefaultToken,
                    state = tokenState,
                    id = it.issuerTokenId
                )
            } else null
        }))
    } ?: Result2.Failure(IllegalArgumentException(Exception("INIT_CALL_IS_NEEDED")))

    /**
     * Same wallet-creation fallback as activeWalletId: if listing fails, a successful wallet
     * creation leads to one more attempt, and any other result is thrown as its error string,
     * with its status code kept in the cause for callers that map the code.
     */
    private suspend fun listTokensCreateWallet(client: TapAndPayClient, activity: Activity): List<TokenInfo> {
        return try {
            Tasks.await(client.listTokens())
        } catch (e: Exception) {
            val result = createWallet(activity, e.cause)
            if (result == Activity.RESULT_OK) {
                Tasks.await(client.listTokens())
            } else throw Exception(getError(result), ApiException(Status(result, getError(result))))
        }
    }

    private fun serializeCards(cards: ArrayList<CardResult>): String = gson.toJson(cards)

    private fun serializeCardsPendingResult(cardsPending: ArrayList<CardPendingVerificationResult>): String = gson.toJson(cardsPending)

    private fun serializeCardsStatus(cardStatus: CardStatus): String = gson.toJson(cardStatus)

    private fun serializePushDataResult(deviceId: String, walletId: String): String = gson.toJson(PushDataResult(deviceId, walletId))

    /**
     * Not suspending, and blocks the calling thread on Tasks.await. A listing failure does not
     * lead to wallet creation; it is mapped through getStatusCodeApiException and getError.
     */
    fun cardsPendingVerification(): Result2<String> = try {
        tapAndPayClient?.let { client ->
            val tokens = Tasks.await(client.listTokens())
            Result2.Success(serializeCardsPendingResult(tokens.mapNotNullTo(ArrayList<CardPendingVerificationResult>()) {
                // 3 is the token state reported as PENDING_VERIFICATION
                if (it.tokenState == 3) {
                    CardPendingVerificationResult(
                        panTruncated = it.fpanLastFour,
                        id = it.issuerTokenId
                    )
                } else null
            }))
        } ?: Result2.Failure(IllegalArgumentException(Exception("INIT_CALL_IS_NEEDED")))
    } catch (e: Throwable) {
        e.toString()
        Result2.Failure(Exception(getError(e.getStatusCodeApiException())))
    }

    /**
     * Rejects a PAN that fails isValidPan before touching the client. Any later throwable, such as
     * the wallet error from listTokensCreateWallet, is returned as the Failure itself, so its
     * message is already the error string.
     */
    suspend fun getCardStatus(pan: String, activity: Activity): Result2<String> {
        if (!pan.isValidPan()) {
            return Result2.Failure(IllegalArgumentException(Exception("INVALID_PARAMETERS")))
        }

        return try {
            listCardStatus(pan, activity)
        } catch (e: Throwable) {
            e.toString()
            Result2.Failure(e)
        }
    }

    /**
     * Checks for an empty value before the truncated-PAN format, so an empty string reports
     * MANDATORY_PARAMETERS_MISSING rather than INVALID_PARAMETERS.
     */
    suspend fun getPushData(panTruncated: String, activity: Activity): Result2<String> {
        if (isNotValidParams(panTruncated)) {
            return Result2.Failure(IllegalArgumentException(Exception("MANDATORY_PARAMETERS_MISSING")))
        }

        if (!panTruncated.isValidPanTruncated()) {
            return Result2.Failure(IllegalArgumentException(Exception("INVALID_PARAMETERS")))
        }

        return callListToken(panTruncated, activity)
    }

    /**
     * The brand is not a mandatory parameter. When isValidBrand rejects it, network and provider
     * come from the PAN prefix; when it accepts it, the brand wins over the prefix, even if the
     * two disagree.
     */
    suspend fun pushProvisioning(pan: String, alias: String, brand: String, activationData: String, activity: Activity): Result2<Boolean> {
        if (isNotValidParams(pan, alias, activationData)) {
            return Result2.Failure(IllegalArgumentException(Exception("MANDATORY_PARAMETERS_MISSING")))
        }

        if (!pan.isValidPan()) {
            return Result2.Failure(IllegalArgumentException(Exception("INVALID_PARAMETERS")))
        }

        return callIsTokenized(
            activationData = activationData,
            cardNetwork = if (brand.isValidBrand()) fCardNetworkBrand(brand) else fCardNetwork(pan),
            tokenServiceProvider = if (brand.isValidBrand()) fTokenProviderBrand(brand) else fTokenProvider(pan),
            alias = alias,
            pan = pan,
            activity = activity
        )
    }

    /**
     * Only "", "ADDED" and "PENDING_VERIFICATION" reach listTokens, with the same error handling
     * in both branches. Any other state, "NOT_ADDED" included, gives INVALID_PARAMETERS without
     * calling the client.
     */
    fun searchCards(state: String): Result2<String> = when {
        state.isEmpty() -> {
            try {
                listTokens(state)
            } catch (e: Throwable) {
                e.toString()
                Result2.Failure(Exception(getError(e.getStatusCodeApiException())))
            }
        }
        state.isNotEmpty() && (state == "ADDED" || state == "PENDING_VERIFICATION") -> {
            try {
                listTokens(state)
            } catch (e: Throwable) {
                e.toString()
                Result2.Failure(Exception(getError(e.getStatusCodeApiException())))
            }
        }
        else -> Result2.Failure(Exception("INVALID_PARAMETERS"))
    }

    companion object {

        const val TAG = "GPayLib"
        /**
         * These bundle keys carry request data from createCallActivityResult to GooglePayActivity.
         */
        const val KEY_REQUEST_CODE = "requestCode"
        const val KEY_OPC = "opc"
        const val KEY_CARD_NETWORK = "cardNetwork"
        const val KEY_TSP = "tokenServiceProvider"
        const val KEY_ALIAS = "alias"
        const val KEY_PAN = "pan"
        const val REQUEST_CREATE_WALLET = 2024
        const val REQUEST_CODE_PUSH_TOKENIZE = 2023
    }
}
