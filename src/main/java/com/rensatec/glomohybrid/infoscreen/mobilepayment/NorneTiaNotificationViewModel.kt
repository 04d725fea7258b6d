/*
 * Drives the payment notification info screen from one string, resultStatus, which picks both the
 * ScreenData (illustration, toolbar title, title, description, button text) and the
 * NorneTiaViewState variant published on state. handleIntent routes screen events: a button click
 * reads the current status and sends a one-shot NorneTiaEffect through the events channel, while
 * Error and Authenticated events go through onAuthResult. onAuthResult rewrites resultStatus to
 * "auth_required" or "authenticated" and renders again. State stays Loading until
 * updateScreenState is first called, so a caller must set resultStatus and call it before the
 * screen shows content.
 */
package com.rensatec.glomohybrid.infoscreen.mobilepayment

import androidx.lifecycle.viewModelScope

import biometriclogin.BiometricLoginViewModel

import app.action2.BaseActionViewModel
import app.action2.KoinServiceHolder
import app.biometric2.CheckResult2
import app.callback3.ActionHandler
import app.inject.ResourceLiteralMapper
import org.koin.core.component.KoinScopeComponent

import com.rensatec.glomohybrid.infoscreen.R

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import infoscreen.ScreenData

class NorneTiaNotificationViewModel(provider: KoinServiceHolder) : BaseActionViewModel() {

    /**
     * Resolved on first use with getOrNull, so with no ActionHandler registered this is null and
     * onAuthResult skips the execute call.
     */
    private val biometricController: ActionHandler? by lazy {
        provider.getKoin().getOrNull<ActionHandler>()
    }

    /**
     * Uses the provider's own scope when it is a KoinScopeComponent, otherwise the global Koin
     * container. get() throws if nothing is registered, and it is first read only on an
     * "auth_required" button click.
     */
    private val biometricLoginViewModel: BiometricLoginViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (provider is KoinScopeComponent)
            provider.scope.get() else provider.getKoin().get()
    }

    companion object {
        private const val UID = "payments-info-view-model"
    }

    /**
     * Returns the same companion constant for every instance.
     */
    override fun getActionKey(): String {
        return UID
    }

    private val _state = MutableStateFlow<NorneTiaViewState>(NorneTiaViewState.Loading)
    val state = _state


    /**
     * A Channel built with no capacity argument is a rendezvous channel, so each send suspends its
     * coroutine until a collector takes the effect. receiveAsFlow hands each effect to one
     * collector only.
     */
    private val _events = Channel<NorneTiaEffect>()
    val events: Flow<NorneTiaEffect> = _events.receiveAsFlow()

    /**
     * The payment's result as the screen's intent gives it, then the authentication's (onAuthResult).
     * handleIntent and updateScreenState both branch on this value.
     */
    var resultStatus: String? = null

    /**
     * Builds the default error ScreenData, replaces it for each known status, then maps the same
     * status to a state variant. For example, "tokens_not_present" gives the contactless
     * illustration, the tokens title and description, the insecure_button text and a
     * TokensNotPresent state.
     */
    fun updateScreenState() {
        // The default matches the "error" branch, so null and unknown statuses look exactly like
        // an error.
        var screenData = ScreenData(
            R.drawable.ic_warning_illus,
            R.string.mobile_payment_info_notification_screen_toolbar_title,
            R.string.mobile_payment_info_notification_screen_title_error,
            R.string.mobile_payment_info_notification_screen_description_error,
            R.string.mobile_payment_info_notification_screen_positive_button,
        )

        // This list must stay in step with the second when below, or a status would pair its
        // ScreenData with the wrong variant. The "not_default_card", "tokens_not_present" and
        // "insecure_device" branches share the insecure_button text.
        when (resultStatus) {
            "success" -> screenData = ScreenData(
                R.drawable.ill_success,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_title_success,
                R.string.mobile_payment_info_notification_screen_description_success,
                R.string.mobile_payment_info_notification_screen_positive_button,
            )
            "error" -> screenData = ScreenData(
                R.drawable.ic_warning_illus,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_title_error,
                R.string.mobile_payment_info_notification_screen_description_error,
                R.string.mobile_payment_info_notification_screen_positive_button,
            )
            "not_default_card" -> screenData = ScreenData(
                R.drawable.ill_withdraw_money_contactless,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_title_card,
                R.string.mobile_payment_info_notification_screen_description_card,
                R.string.mobile_payment_info_notification_screen_insecure_button,
            )
            "tokens_not_present" -> screenData = ScreenData(
                R.drawable.ill_withdraw_money_contactless,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_title_tokens,
                R.string.mobile_payment_info_notification_screen_description_tokens,
                R.string.mobile_payment_info_notification_screen_insecure_button,
            )
            "insecure_device" -> screenData = ScreenData(
                R.drawable.ill_acces_method,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_insecure_device_title,
                R.string.mobile_payment_info_notification_screen_insecure_device_descriptions,
                R.string.mobile_payment_info_notification_screen_insecure_button,
            )
            "auth_required" -> screenData = ScreenData(
                R.drawable.ill_acces_method,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_authentication_device_title,
                R.string.mobile_payment_info_notification_screen_authentication_device_descriptions,
                R.string.mobile_payment_info_notification_screen_authentication_button,
            )
            "authenticated" -> screenData = ScreenData(
                R.drawable.ill_withdraw_money_contactless,
                R.string.mobile_payment_info_notification_screen_toolbar_title,
                R.string.mobile_payment_info_notification_screen_authenticated_device_title,
                R.string.mobile_payment_info_notification_screen_authenticated_device_descriptions,
                R.string.mobile_payment_info_notification_screen_authenticated_button,
            )
        }

        // A null status, or any status outside this list, falls back to PaymentAbort with the
        // default error data.
        when (resultStatus) {
            "success" -> _state.value = NorneTiaViewState
                .ResultOk(screenData)
            "error" -> _state.value = NorneTiaViewState
                .PaymentAbort(screenData)
            "not_default_card" -> _state.value = NorneTiaViewState
                .NotDefaultCard(screenData)
            "tokens_not_present" -> _state.value = NorneTiaViewState
                .TokensNotPresent(screenData)
            "insecure_device" -> _state.value = NorneTiaViewState
                .InsecureDevice(screenData)
            "auth_required" -> _state.value = NorneTiaViewState
                .AuthRequired(screenData)
            "authenticated" -> _state.value = NorneTiaViewState
                .AuthGranted(screenData)
            else -> _state.value = NorneTiaViewState
                .PaymentAbort(screenData)
        }
    }

    /**
     * On success the optional controller's execute runs before the status changes. Either way the
     * screen renders again, so the state becomes AuthGranted for true and AuthRequired for false.
     */
    fun onAuthResult(result: Boolean){
        resultStatus = when (result) {
            true -> {
                biometricController?.execute()
                "authenticated"
            }
            else -> {
                "auth_required"
            }
        }

        updateScreenState()
    }

    fun handleIntent(intent: NorneTiaEvent) {
        when (intent) {
            // The click runs in a coroutine because send suspends. It reads resultStatus when the
            // coroutine runs, and the coroutine is cancelled when viewModelScope ends.
            NorneTiaEvent.ButtonClick -> viewModelScope.launch {
                when (resultStatus) {
                    "auth_required" -> {
                        // Any CheckResult2 other than Success picks the credentials map. The two
                        // maps differ in their string resources and in isDeviceCredentialAllowed,
                        // which is false for biometrics and true for the fallback.
                        // isConfirmationRequired is false in both, and each text entry is wrapped
                        // in mapOf around the mapper's result.
                        val resourceMapper = ResourceLiteralMapper

                        // Biometric prompt when biometrics are usable, otherwise fall back to device credentials
                        val authRequestMap =
                            when (
                                biometricLoginViewModel.deviceInfo.checkAvailability()
                            ) {
                                is CheckResult2.Success -> mapOf(
                                    "title" to mapOf(
                                        resourceMapper.getResourceLiteral(
                                            com.rensatec.glomoconfig.R.string.payment_biometrics_authentication_title
                                        )
                                    ),
                                    "subtitle" to mapOf(
                                        resourceMapper.getResourceLiteral(
                                            com.rensatec.glomoconfig.R.string.payment_biometrics_authentication_subtitle
                                        )
                                    ),
                                    "negativeButtonText" to mapOf(
                                        resourceMapper.getResourceLiteral(
                                            com.rensatec.glomoconfig.R.string.payment_biometrics_authentication_negative_button_text
                                        )
                                    ),
                                    "isDeviceCredentialAllowed" to false,
                                    "isConfirmationRequired" to false
                                )
                                else -> mapOf(
                                    "title" to mapOf(
                                        resourceMapper.getResourceLiteral(
                                            com.rensatec.glomoconfig.R.string.payment_credentials_authentication_title
                                        )
                                    ),
                                    "subtitle" to mapOf(
                                        resourceMapper.getResourceLiteral(
                                            com.rensatec.glomoconfig.R.string.payment_credentials_authentication_subtitle
                                        )
                                    ),
                                    "negativeButtonText" to mapOf(
                                        resourceMapper.getResourceLiteral(
                                            com.rensatec.glomoconfig.R.string.biometrics_negative_button_text
                                        )
                                    ),
                                    "isDeviceCredentialAllowed" to true,
                                    "isConfirmationRequired" to false
                                )
                            }

                        // handleIntent turns an Authenticated event into onAuthResult(true) and an
                        // Error event into onAuthResult(false). Those calls move the status to
                        // "authenticated" or keep it at "auth_required".
                        _events.send(
                            NorneTiaEffect.Authentication(authRequestMap)
                        )
                    }
                    "insecure_device" -> {
                        // The status is not changed here, so every further click sends
                        // SecuritySettings again.
                        _events.send(NorneTiaEffect.SecuritySettings)
                    }
                    else -> {
                        // Reached for null, "success", "error", "not_default_card",
                        // "tokens_not_present" and "authenticated".
                        _events.send(NorneTiaEffect.CloseScreen)
                    }
                }
            }
            // These events update state at once without launching a coroutine. Only the type of
            // Authenticated is checked, and its contents are not read.
            NorneTiaEvent.Error -> onAuthResult(false)
            is NorneTiaEvent.Authenticated -> onAuthResult(true)
        }
    }


}
