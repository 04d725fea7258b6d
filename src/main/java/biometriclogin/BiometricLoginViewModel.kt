/*
 * Drives biometric login on top of a FIDO SDK client. It reports three kinds of result: whether
 * authentication is possible, the result of an authentication, and the removal of all
 * authenticators. initialize or updateUser must set the user first, because every FidoSession is
 * built from the stored userId. Each result goes to f under one of the companion keys.
 * Availability results also go to onResult as a PerformedAction. The SDK answers through
 * callbacks, and some of those are carried onto the MainScope coroutine scope, which dispose
 * cancels.
 */
package biometriclogin

import android.app.Activity
import app.action2.PerformedAction
import app.biometric.AuthResult
import app.biometric.BiometricAvailability
import app.biometric2.BiometricChecker
import app.biometric2.CheckResult2
import app.controls.StatefulControls
import app.controls.Toggleable
import app.fido.FidoAuthenticateResultForwarder
import app.fido.FidoCheckResultForwarder
import app.fido.FidoDeleteResultForwarder
import app.logging4.Logger
import appsettings.SettingsSource
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import component.BaseComponent
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import fido.auth.FidoDependencies
import fido.auth.FidoInitializeCallbackImpl
import fido.auth.InitResultHandler
import fido.auth.QuickAuthDataCallbackImpl
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import settings.fetch.LocalSettingsFetcher
import action.ActionKey
import utils.Either

/**
 * The proxy supplies both the FIDO API client and the Android context. The datasource holds the
 * stored availability state and the flags that the availability check reads. When quickAuthConfig
 * is null, quick authentication is switched off for every attempt.
 */
class BiometricLoginViewModel(
    private val naturalAuthenticationClientProxy: FidoDependencies,
    private val biometricsDatasource: StatefulControls,
    private val biometricsAdapter: BiometricChecker,
    private val quickAuthConfig: LocalSettingsFetcher?,
    private val fidoFeatureFlagDataSource: Toggleable) : BaseComponent() {

    /**
     * This stays null until initialize or updateUser runs, and a null or empty value makes every
     * availability check report NotAvailable.
     */
    private var userId: String? = null
    /**
     * initialize overwrites this even with null, while updateUser keeps the previous activity when
     * it is given null.
     */
    private var activity: Activity? = null
    /**
     * Each availability result reaches this callback under the same name as possibleEvent,
     * alongside the call to f.
     */
    var onResult: ((PerformedAction) -> Unit)? = null
    // Set while an authentication is running so a second one is not started
    private var authInProgress = false
    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    /**
     * MainScope runs its coroutines on the main dispatcher, so SDK results that are launched here
     * are handled on the main thread.
     */
    private val scope: CoroutineScope = MainScope()

    override val id: String = "component-dm-biometriclogin"

    override fun onReset() {}
    /**
     * After the scope is cancelled, later launches from SDK callbacks do not run their bodies. A
     * pending authentication result is then dropped, and authInProgress stays set.
     */
    override fun dispose() {
        super.dispose()
        scope.cancel()
    }

    /**
     * The session uses the stored userId, which may be null, together with the "Biometrics" label.
     * Any Right becomes success(true) whatever its value, and a Left becomes a failure carrying
     * its error.
     */
    fun checkAuthenticatorsRemoved(activity: Activity) {
        val fidoSession = FidoSession(this.userId, "Biometrics")
        naturalAuthenticationClientProxy.naturalAuthenticationApiClient.deleteAllAuthenticators(
            activity = activity,
            fidoSession = fidoSession,
            fidoDeleteCallback = FidoDeleteResultForwarder { result ->
                when (result) {
                    is Either.Left -> f(
                        action = authenticatorsRemovedEvent,
                        value = Result.failure(result.error)
                    )
                    is Either.Right -> f(
                        action = authenticatorsRemovedEvent,
                        value = Result.success(true)
                    )
                }
            },
        )
    }

     /**
      * The branches are tested in order and the first match wins. For example, with user "u1",
      * biometrics enabled, isCancelled() true, completeCheck false and a stored state of Enrolled,
      * the call reports Enrolled synchronously.
      */
     fun checkIsAuthenticationAvailable(
        activity: Activity,
        completeCheck: Boolean
    ) {
        // Each branch assigns this before reporting it. The SDK callback lambda captures and
        // reassigns it, which is why it is a var.
        var availabilityStatus: BiometricAvailability
        // With no user and the datasource inactive, the check also starts removing all
        // authenticators, and it reports NotAvailable without an error.
        if (userId.isNullOrEmpty() && !biometricsDatasource.isActive()) {
            checkAuthenticatorsRemoved(activity)
            availabilityStatus = BiometricAvailability.NotAvailable()
            onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
            f(possibleEvent, availabilityStatus)
        } else if (userId.isNullOrEmpty()) {
            availabilityStatus = BiometricAvailability.NotAvailable(notInitializedError)
            onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
            f(possibleEvent, availabilityStatus)
        } else if (!isBiometricsEnabled()) {
            availabilityStatus = BiometricAvailability.NotAvailable()
            onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
            f(possibleEvent, availabilityStatus)
        } else if (isBiometricsEnabled() && !biometricsDatasource.isCancelled()) {
            availabilityStatus = BiometricAvailability.Unsupported
            onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
            f(possibleEvent, availabilityStatus)
        } else if (completeCheck) {
            scope.launch {
                val fidoSession = FidoSession(userId, "Biometrics")
                // suspendCoroutine turns the quick-auth data callback into a Boolean. An init
                // error and a missing SDK are both sent to the callback's failure, just as an SDK
                // failure would be.
                val isQuickAuthenticationAvailable = suspendCoroutine { continuation ->
                    val quickAuthDataCallback = QuickAuthDataCallbackImpl(continuation)
                    naturalAuthenticationClientProxy.naturalAuthenticationApiClient.apply {
                        if (initError != null) {
                            quickAuthDataCallback.failure(initError!!)
                        } else {
                            val sdk = fidoSdk
                            if (sdk != null) {
                                sdk.quickAuthData(fidoSession, quickAuthDataCallback)
                            } else {
                                quickAuthDataCallback.failure(sdkNotInitialized())
                            }
                        }
                    }
                }
                // When quick-auth data is missing, the check falls back to the SDK's full
                // possibility check. Otherwise it reports Ready straight away.
                if (!isQuickAuthenticationAvailable) {
                    val checkSession = FidoSession(userId, "Biometrics")
                    naturalAuthenticationClientProxy.naturalAuthenticationApiClient.apply {
                        // A Left becomes NotAvailable with its error. Right(true) becomes Ready,
                        // and Right(false) becomes NotAvailable with no error.
                        val callback = FidoCheckResultForwarder { result ->
                            when (result) {
                                is Either.Left -> {
                                    availabilityStatus = BiometricAvailability.NotAvailable(result.error)
                                    Logger.logDebug("TAG[${this@launch::class.java.simpleName}] checkAuthInternal[NOT]")
                                    onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
                                    f(possibleEvent, availabilityStatus)
                                }
                                is Either.Right -> {
                                    availabilityStatus = if (result.value) BiometricAvailability.Ready else BiometricAvailability.NotAvailable()
                                    Logger.logDebug("TAG[${this@launch::class.java.simpleName}] checkAuthInternal[$availabilityStatus]")
                                    onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
                                    f(possibleEvent, availabilityStatus)
                                }
                            }
                        }
                        // The guards run in the same order as the quick-auth query: the init error
                        // first, then a missing SDK. Both are routed through checkFailed, so they
                        // are reported by the same code as SDK failures.
                        if (initError != null) {
                            callback.checkFailed(checkSession, initError!!)
                        } else {
                            val sdk = fidoSdk
                            if (sdk != null) {
                                sdk.checkAuthenticationPossible(activity, checkSession, callback)
                            } else {
                                callback.checkFailed(checkSession, sdkNotInitialized())
                            }
                        }
                    }
                } else {
                    availabilityStatus = BiometricAvailability.Ready
                    onResult?.invoke(PerformedAction("on-biometric-authentication-possible", availabilityStatus))
                    f(possibleEvent, availabilityStatus)
                }
            }
        } else {
            // This path makes no SDK call. A stored state of Enrolled is reported as Enrolled, and
            // every other stored state is reported as Ready.
            val status = biometricsDatasource.getState()
            if (status == BiometricAvailability.Enrolled) {
                onResult?.invoke(PerformedAction("on-biometric-authentication-possible", BiometricAvailability.Enrolled))
                f(possibleEvent, BiometricAvailability.Enrolled)
            } else {
                onResult?.invoke(PerformedAction("on-biometric-authentication-possible", BiometricAvailability.Ready))
                f(possibleEvent, BiometricAvailability.Ready)
            }
        }
        // The flags are read again for this log, so when completeCheck is true the line shows the
        // state at the time of the call, not the asynchronous outcome.
        Logger.logDebug(
            "TAG[${this::class.java.simpleName}] checkIsAuthenticationAvailable - UID-NullOrEmpty[${userId.isNullOrEmpty()}] - ifd[${biometricsDatasource.isActive()}] - isBioAccessEnabled[${isBiometricsEnabled()}] - isDevBioEnabled[${biometricsDatasource.isCancelled()}] - completeCheck[$completeCheck] - Retry?[${biometricsDatasource.getState() == BiometricAvailability.Enrolled}]"
        )
    }


    /**
     * Both flags must be true. For example, isLoading() true with the feature flag false gives
     * false.
     */
    fun isBiometricsEnabled() = biometricsDatasource.isLoading() && fidoFeatureFlagDataSource.isEnabled()

    /** The availability last stored for biometric login. */
    fun availability(): BiometricAvailability = biometricsDatasource.getState()

    /**
     * This writes the stored availability that availability() and the non-complete check read
     * back. The FIDO init callback in initialize uses it to store Ready.
     */
    fun setStatus(status: BiometricAvailability) {
        biometricsDatasource.setState(status)
    }

    /** The device's biometric sensor kind, as the presenter reports it. */
    val deviceInfo: BiometricChecker get() = biometricsAdapter

    /** Sets the user (and the activity, when one is given) that later checks and authentications use. */
    fun updateUser(activity: Activity?, userId: String) {
        if (activity != null) this.activity = activity
        this.userId = userId
    }

    /** The biometric login's failed-attempt count, kept in the app's preferences. */
    val preferences: BiometricPreferences by lazy { BiometricPreferences(naturalAuthenticationClientProxy.context) }

    /**
     * The actions that the splash screen waits for from the biometric login: none, since at the
     * splash it is only initialized and its availability is reported later, through [onResult].
     */
    fun initialActions(): List<app.action2.Action2> = emptyList()



    /**
     * A call made while an attempt is running is ignored entirely. The quick-auth setting is
     * pushed to the SDK before each new attempt.
     */
    fun authenticate(activity: Activity) {
        if (!authInProgress) {
            // Only the authenticate callback clears this flag. If the SDK never calls back, or the
            // scope has been cancelled, every later authenticate call does nothing.
            authInProgress = true

            // A null config gives false. Otherwise the flag comes from the config's
            // transform(Unit) value.
            val isQuickAuthEnabled = when (quickAuthConfig) {
                null -> false
                else -> {
                    val enabled = quickAuthConfig.transform(Unit).value.isQuickRalvoRixEnabled
                    enabled
                }
            }
            // When no SDK exists, the safe call skips this setter, and the failure is reported
            // further down through authenticateFailed.
            naturalAuthenticationClientProxy.naturalAuthenticationApiClient.fidoSdk?.setQuickAuthEnabled(isQuickAuthEnabled)

            val fidoSession = FidoSession(this.userId, "Biometrics")
            // Results are relaunched on the main scope before they are passed to f and before the
            // in-progress flag is cleared.
            val authenticateCallback = FidoAuthenticateResultForwarder { result ->
                scope.launch {
                    when (result) {
                        is Either.Right -> {
                            Logger.logDebug("TAG[${this@launch::class.java.simpleName}] authenticate")
                            // A null userId is reported as an empty string in the Success result.
                            f(
                                action = authenticatedEvent,
                                value = AuthResult.Success(userId ?: ""),
                            )
                            authInProgress = false
                        }
                        is Either.Left ->
                            result.apply {
                                Logger.logError(
                                    tag = "TAG[${this@launch::class.java.simpleName}] checkIsAuthenticationAvailable[${error.message}]",
                                    throwable = error,
                                )
                                f(action = authenticatedEvent, value = AuthResult.AuthError(error))
                                authInProgress = false
                            }
                    }
                }
            }
            // The init error is checked before SDK presence. Both failures go through
            // authenticateFailed, so the same callback resets authInProgress.
            with(naturalAuthenticationClientProxy.naturalAuthenticationApiClient) {
                if (initError != null) {
                    authenticateCallback.authenticateFailed(fidoSession, initError!!)
                } else {
                    val sdk = fidoSdk
                    if (sdk != null) {
                        sdk.authenticate(
                            activity,
                            fidoSession,
                            authenticateCallback,
                            false
                        )
                    } else {
                        authenticateCallback.authenticateFailed(fidoSession, sdkNotInitialized())
                    }
                }
            }
        }
    }




    /** Inits FIDO, and tries to set the biometric availability according to the result of the detection */
     fun initialize(activity: Activity?, userId: String) {
        // The activity is always replaced here, even with null, unlike in updateUser.
        this.activity = activity
        this.userId = userId
        // Any exception from the device check counts as Unavailable, and only a Success result
        // enables biometrics. For example, a thrown error stores false.
        val checkResult = runCatching { biometricsAdapter.checkAvailability() }.getOrDefault(CheckResult2.Unavailable) is CheckResult2.Success
        biometricsDatasource.setEnabled(checkResult)
        // SDK initialization finishes asynchronously. The onResult lambda given to the init
        // callback stores Ready through setStatus.
        naturalAuthenticationClientProxy.naturalAuthenticationApiClient.initialize(
            context = naturalAuthenticationClientProxy.context,
            listener = FidoInitializeCallbackImpl(
                onResult = { setStatus(BiometricAvailability.Ready) },
                dependencies = naturalAuthenticationClientProxy
            )
        )
    }

    /**
     * The possibleEvent key uses the same name as the PerformedAction that is passed to onResult.
     */
    companion object {
        val possibleEvent = ActionKey<BiometricAvailability>("on-biometric-authentication-possible")
        val authenticatedEvent = ActionKey<AuthResult>("on-biometric-authenticated")
        val authenticatorsRemovedEvent = ActionKey<Result<Boolean>>("on-biometrics-authenticators-removed")
        /**
         * A single exception instance is created once and reused in every NotAvailable result for
         * a missing user.
         */
        val notInitializedError =
            UnsupportedOperationException("Not initialized properly, make sure to set the userId")

        // The SDK was never made (initialize not run): reported as the SDK's own init error.
        private fun sdkNotInitialized() = FidoException(
            FidoError.SDK_INITIALIZATION, null, null, null, null, null
        )
    }
}
