/*
 * Turns biometric availability changes and authentication results into two conflated event
 * channels, and into actions sent to "login-view-model" and messages for the web layer.
 * Availability goes through dispatchBiometricState to pick a UI effect. Errors are first reduced
 * to one string code, which then picks what to clear, which action to dispatch and which effect to
 * send. Several paths call back into onBiometricStateChanged through setIdleState. The view
 * model's stored preferences (launch-pending flag, error count, user and biometric data) are the
 * state these paths share.
 */
package biometric.login

import android.app.Activity
import app.action2.KoinServiceHolder
import app.biometric.ApiError
import app.biometric.AuthResult
import app.biometric.BiometricAvailability
import app.biometric.ErrorResponse
import app.channel.reaction.dispatch
import app.channels.EventChannels
import app.webchannel.WebChannel
import app.webchannel.WebMessage
import biometriclogin.BiometricLoginViewModel
import biometrics.BiometricState
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import logging.Logger2
import org.koin.core.component.get

class BiometricLoginPresenter(val defaultState: BiometricState.BasicBiometricState, val provider: KoinServiceHolder) : BiometricAuthCallback {

    /**
     * Conflated channels keep only the latest value, so a collector that has not received yet sees
     * only the last effect sent; trySend does not suspend.
     */
    val unitEvents: Channel<Unit> = Channel(Channel.CONFLATED)
    val stateEvents: Channel<BiometricState> = Channel(Channel.CONFLATED)
    /**
     * The view model is resolved from Koin on first use, so the provider must be able to supply it
     * before any callback runs.
     */
    val viewModel: BiometricLoginViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        provider.get<BiometricLoginViewModel>()
    }

    companion object {

        /**
         * Checks run in order and the first match decides the effect: Unsupported is turned into a
         * FidoException whose client code sends onAuthenticationError down its
         * KEY_DISAPPEARED_PERMANENTLY branch, and Processing from either the argument or the view
         * model gives AllBiometricsState.
         */
        fun dispatchBiometricState(presenter: BiometricLoginPresenter, biometricLoginType: BiometricAvailability) {
            val deviceBioType = presenter.viewModel.deviceInfo.getType()

            if (biometricLoginType is BiometricAvailability.Unsupported) {
                val fidoException = FidoException.Builder(FidoError.NOT_SET)
                        .sdkClientCode("KEY_DISAPPEARED_PERMANENTLY")
                        .build()
                presenter.onAuthenticationError(fidoException)
            } else if (biometricLoginType is BiometricAvailability.Processing
                    || presenter.viewModel.availability() == BiometricAvailability.Processing) {
                presenter.sendEffect(BiometricState.AllBiometricsState(deviceBioType))
            } else {

                // In the when, the first true branch wins, so an available state with a pending
                // launch gives CompleteBiometryState before the Enrolled and isAvailable checks.
                // Enrolled gives the same effect even when isAvailable is false.
                when {
                    biometricLoginType.isAvailable() && presenter.viewModel.preferences.isLaunchPending() ->
                        presenter.sendEffect(BiometricState.CompleteBiometryState(deviceBioType))
                    biometricLoginType is BiometricAvailability.Enrolled ->
                        presenter.sendEffect(BiometricState.CompleteBiometryState(deviceBioType))
                    biometricLoginType.isAvailable() ->
                        presenter.sendEffect(BiometricState.BiometryState(deviceBioType))
                    biometricLoginType is BiometricAvailability.Disabled ->
                        presenter.sendEffect(BiometricState.AllBiometricsState(deviceBioType))
                    else ->
                        presenter.sendEffect(presenter.defaultState)
                }
            }
            Logger2.d("TAG[${BiometricLoginPresenter::class.java.simpleName}] biometricLoginType[$biometricLoginType] - deviceBioType[$deviceBioType]")
        }
    }



    /**
     * The effect picked by dispatchBiometricState can be replaced right away by
     * BiometricsErrorState, because the channel is conflated.
     */
    override fun onBiometricStateChanged(state: BiometricAvailability, activity: Activity?) {
        dispatchBiometricState(this, state)
        // Authentication starts only for an available state that is Enrolled or has a pending
        // launch, and only with a non-null activity; with a null activity nothing further is sent.
        if (state.isAvailable() && viewModel.preferences.isLaunchPending()
                || state.isAvailable() && state is BiometricAvailability.Enrolled) {
            if (activity != null) {
                viewModel.authenticate(activity)
            }
        } else sendEffect(BiometricState.BiometricsErrorState)

        // Reset the flag once the state has been handled.
        viewModel.preferences.setLaunchPending(false)
    }

    /**
     * Marks the status as Enrolled again; it sends no effect and does not call
     * onBiometricStateChanged.
     */
    override fun restart() {
        viewModel.setStatus(BiometricAvailability.Enrolled)
    }

    override fun setBiometricUser(userId: String) {
        viewModel.updateUser(null,userId)
        Logger2.d("TAG[${BiometricLoginPresenter::class.java.simpleName}] setBiometricUser NotEmpty[${userId.isEmpty()}] NotBlank[${userId.isBlank()}]")
    }

    /**
     * The null activity passed on means authenticate is never started from here, while an effect
     * and the reset of the launch-pending flag still happen.
     */
    fun setIdleState() {
        val newKeyState = BiometricAvailability.NotAvailable(ex = null)
        viewModel.setStatus(newKeyState)
        onBiometricStateChanged(
                state = newKeyState,
                activity = null
        )
    }

    /**
     * Goes idle before the stored user and biometric data are cleared. If "web-dispatcher" does
     * not resolve to a WebChannel, the message is skipped.
     */
    fun reportFraudulentAccess() {
        setIdleState()
        viewModel.preferences.clearUserData()
        viewModel.preferences.clearBiometricData()

        val additionalParams = mapOf("value" to true)
        (provider.resolve("web-dispatcher") as WebChannel?)?.enqueue(WebMessage("device_accesses_friendly_fraud", additionalParams))
    }

    fun sendEffect(effect: BiometricState) {
        stateEvents.trySend(effect)
    }

    /**
     * The user id is posted to the web layer under the name of the current nativeUserId channel,
     * then the status becomes Ready and unitEvents is signalled.
     */
    override fun onAuthenticationSuccess(params: AuthResult.Success) {
        Logger2.d("TAG[${BiometricLoginPresenter::class.java.simpleName}] onBiometryAuthenticationSuccess")
        val key = EventChannels.nativeUserId.value.name
        val userId = params.userId
        (provider.resolve("web-dispatcher") as WebChannel?)?.enqueue(WebMessage(key, userId))
        viewModel.setStatus(BiometricAvailability.Ready)
        unitEvents.trySend(Unit)
    }

    override fun onAuthenticationError(e: Exception?) {
        // A non-FIDO or null exception gives a null error code and falls through to the parse
        // below with an empty message.
        val fidoException = e as? FidoException
        // A client code set on the exception takes priority, and the FIDO error type and message
        // are read only when it is absent.
        var error = fidoException?.sdkClientCode
        if (error == null) {
            val message = fidoException?.processMessage.orEmpty()
            if (FidoError.SDK_FIDO_NETWORK.name == fidoException?.fidoError?.name.orEmpty()) {
                error = "SERVER_ERROR"
            } else if (FidoError.SDK_BAD_SESSION.name == fidoException?.fidoError?.name.orEmpty()) {
                // Gson returns null for an empty message, which gives "". Only the first message's
                // code is checked, and a message that is not valid JSON makes fromJson throw,
                // which nothing here catches.
                val errorResponse = Gson().fromJson(message, ErrorResponse::class.java)
                error = when {
                    errorResponse?.messages?.firstOrNull()?.code.orEmpty() == "expiredPassword" -> "PASSWORD_EXPIRED"
                    errorResponse?.messages?.firstOrNull()?.code.orEmpty() == "blockedPassword" -> "PASSWORD_BLOCKED"
                    errorResponse?.messages?.firstOrNull()?.code.orEmpty()  == "inactiveAccount" -> "INACTIVE_ACCOUNT"
                    else -> ""
                }
            } else {
                // Any other FIDO error gives AUTHENTICATOR_DELETED only for HTTP 403 with error
                // code "519"; anything else gives "".
                val apiError = Gson().fromJson(message, ApiError::class.java)
                error = when {
                    apiError?.httpStatus == 403 && apiError.errorCode == "519" -> "AUTHENTICATOR_DELETED"
                    else -> ""
                }
            }
        }

        Logger2.e("TAG[${BiometricLoginPresenter::class.java.simpleName}] onBiometryAuthError errorCode[$error]", e)
        val retryErrors = listOf(
                "KEY_DISAPPEARED_PERMANENTLY",
                "CANCELED",
                "AUTHENTICATOR_DELETED",
                "SYSTEM_CANCELED"
        )
        // The device biometric type is read before any branch changes state, and each dispatched
        // action payload carries it.
        val previousState = viewModel.deviceInfo.getType()
        when {
            error == "SERVER_ERROR" -> {
                // The fully qualified app.biometric.BiometricState is the action payload type,
                // while sendEffect takes the imported biometrics.BiometricState.
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.NetworkUnavailable(previousState))
                dispatchBiometricState(this, BiometricAvailability.Disabled)
                sendEffect(BiometricState.BiometricsServerErrorState)
            }
            error == "USER_NOT_ENROLLED" || error == "AUTHENTICATOR_DELETED" -> {
                reportFraudulentAccess()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.NotEnrolled(previousState))
                sendEffect(BiometricState.BiometricsErrorState)
            }
            error == "KEY_DISAPPEARED_PERMANENTLY" -> {
                reportFraudulentAccess()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.FriendlyFraud(previousState))
                sendEffect(BiometricState.BiometricsFriendlyFraudErrorState)
            }
            // A cancel sets the status to Processing, so dispatchBiometricState emits
            // AllBiometricsState, which the following BiometricsErrorState then replaces.
            error == "SYSTEM_CANCELED" || error == "CANCELED" -> {
                val newKeyState = BiometricAvailability.Processing
                viewModel.setStatus(newKeyState)
                dispatchBiometricState(this, newKeyState)
                sendEffect(BiometricState.BiometricsErrorState)
            }
            error == "USER_LOCKOUT" -> {
                setIdleState()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.UserLockOut(previousState))
                sendEffect(BiometricState.BiometricsErrorState)
            }
            error == "PASSWORD_EXPIRED" -> {
                reportFraudulentAccess()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.ExpiredPassword(previousState))
                sendEffect(BiometricState.BiometricsErrorState)
            }
            error == "INACTIVE_ACCOUNT" -> {
                reportFraudulentAccess()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.InactiveAccount(previousState))
                sendEffect(BiometricState.BiometricsErrorState)
            }
            error == "PASSWORD_BLOCKED" -> {
                reportFraudulentAccess()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.BlockedPassword(previousState))
                sendEffect(BiometricState.BiometricsErrorState)
            }
            error == "NO_MATCH" -> {
                reportFraudulentAccess()
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, app.biometric.BiometricState.NotEnrolled(previousState))
                sendEffect(BiometricState.BiometricsErrorState)
            }

            // Each code in retryErrors is already handled by an earlier branch, so this one takes
            // every other code, including "".
            !retryErrors.contains(error) -> {
                // Up to three retries are counted before the biometric login is set idle.
                val errorCount = viewModel.preferences.errorCount()
                // Example: counts 0, 1 and 2 are saved as 1, 2 and 3 and each dispatches Retry. At
                // count 3 the login goes idle and Fatal is dispatched. BiometricStateObserver sets
                // the count back to 0.
                val state = if (errorCount < 3) {
                    viewModel.preferences.saveErrorCount(errorCount + 1)
                    app.biometric.BiometricState.Retry(previousState)
                } else {
                    setIdleState()
                    app.biometric.BiometricState.Fatal(previousState)
                }
                dispatch("login-view-model", BiometricAuthCallback.BiometricActions.biometryErrorAction, state)
                // Retry sends only the action, and only Fatal also emits an effect.
                if (state is app.biometric.BiometricState.Fatal) {
                    sendEffect(BiometricState.BiometricsRetryEndErrorState)
                }
            }
        }
    }
}
