/*
 * Maps login error types to route ids and shows half-modal dialogs for ids the router does not
 * take. toErrorId turns an ErrorType into an id and keeps an invalid-password attempt counter in
 * instance state. isRouterRoute recognises the plain route ids, and openFallbackRoute builds a
 * SelveNexState for the half-modal ids, none of which the router list accepts. The counter lives
 * as long as the instance and is shared by both invalid-password error types. It is only ever
 * incremented here, never reset.
 */
package app.login

import app.inject.SelveNexFactory
import app.login.form.ErrorType
import com.rensatec.glomoconfig.R
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import selvenex.SelveNexManager
import selvenex.model.ButtonConfig
import selvenex.model.SelveNexState
import selvenex.model.SelveNexType
import login2.LoginErrorModalsComponent
import login2.LoginReaction

/**
 * selveNexComponent used in openFallbackRoute is the base class member, because this constructor
 * parameter is not declared as a property.
 */
class LoginErrorReaction(
    baseReaction: LoginReaction,
    selveNexComponent: SelveNexManager
) : LoginErrorModalsComponent(baseReaction, selveNexComponent) {
    // Shared attempt counter; from the third failed attempt on the final error route is used
    private var invalidPasswordAttempts = 0

    /**
     * Plain membership test: a null id, and every id ending in half-modal, yields false.
     */
    override fun isRouterRoute(id: String?) = listOf(
        "blocked-user",
        "invalid-credentials",
        "invalid-credentials-not-remembered-first-two-attempt",
        "invalid-credentials",
        "unaffiliated-document",
        "fraud-blocked-user",
    ).contains(id)

    override fun openFallbackRoute(
        activity: LoginActivity,
        id: String?
    ) {
        // Three ids build their state inline from string resources, all with the close icon,
        // warning image and DEFAULT type. Both biometric ids share one factory modal, and
        // generic-error and any unknown id fall back to the generic modal.
        val state = when (id) {
            "invalid-password-half-modal" -> SelveNexState(
                title = SelveNexFactory.resources.getResourceString(R.string.half_modal_invalid_user_password_error_title),
                bodyTitle = "",
                actionIcon = R.drawable.ic_close_cross,
                image = R.drawable.ic_warning_80,
                message = SelveNexFactory.resources.getResourceString(R.string.half_modal_invalid_user_password_message),
                primaryButtonText = ButtonConfig(
                    SelveNexFactory.resources.getResourceString(R.string.half_modal_invalid_username_password_positive_button)
                ),
                type = SelveNexType.DEFAULT
            )
            "blocked-user-half-modal" -> SelveNexState(
                title = SelveNexFactory.resources.getResourceString(R.string.half_modal_blocked_user_title),
                bodyTitle = "",
                actionIcon = R.drawable.ic_close_cross,
                image = R.drawable.ic_warning_80,
                message = SelveNexFactory.resources.getResourceString(R.string.half_modal_blocked_user_message),
                primaryButtonText = ButtonConfig(
                    SelveNexFactory.resources.getResourceString(R.string.half_modal_blocked_user_positive_button)
                ),
                type = SelveNexType.DEFAULT
            )
            "unavailable-service-half-modal" -> SelveNexState(
                title = SelveNexFactory.resources.getResourceString(R.string.half_modal_unavailable_service_title),
                bodyTitle = "",
                actionIcon = R.drawable.ic_close_cross,
                image = R.drawable.ic_warning_80,
                message = SelveNexFactory.resources.getResourceString(R.string.half_modal_unavailable_service_message),
                primaryButtonText = ButtonConfig(
                    SelveNexFactory.resources.getResourceString(R.string.half_modal_unavailable_service_positive_button)
                ),
                type = SelveNexType.DEFAULT
            )
            "biometric-error-half-modal-fingerprint" -> SelveNexFactory.biometricErrorModal()
            "biometric-error-half-modal-face" -> SelveNexFactory.biometricErrorModal()
            "invalid-credentials-half-modal" -> SelveNexState(
                title = SelveNexFactory.resources.getResourceString(R.string.half_modal_invalid_username_password_title),
                bodyTitle = "",
                actionIcon = R.drawable.ic_close_cross,
                image = R.drawable.ic_warning_80,
                message = SelveNexFactory.resources.getResourceString(R.string.half_modal_invalid_username_password_message),
                primaryButtonText = ButtonConfig(
                    SelveNexFactory.resources.getResourceString(R.string.half_modal_invalid_username_password_positive_button)
                ),
                type = SelveNexType.DEFAULT
            )
            "generic-error-half-modal" -> SelveNexFactory.genericErrorModal()
            else -> SelveNexFactory.genericErrorModal()
        }
        // The chosen state is pushed to the manager before the activity is bound.
        selveNexComponent.updateState(state)
        selveNexComponent.bindActivity(activity)
    }

    /**
     * Dismissing a modal leaves the attempt counter untouched.
     */
    override fun onDismiss() {
        // No action on dismiss
    }

    fun toErrorId(errorType: ErrorType): String = when (errorType) {
        // The first two calls return invalid-password-half-modal and raise the counter to 1, then
        // 2. The third and later calls return unaffiliated-document without incrementing.
        ErrorType.INVALID_PASSWORD_ROUTE -> if (invalidPasswordAttempts >= 2) {
            "unaffiliated-document"
        } else {
            invalidPasswordAttempts += 1
            "invalid-password-half-modal"
        }

        ErrorType.FRAUD_BLOCKED_USER_ROUTE -> "fraud-blocked-user"
        // Shares the counter with the route above. One INVALID_PASSWORD_ROUTE followed by two of
        // these yields half-modal, then first-two-attempt (counter 2), then invalid-credentials.
        ErrorType.INVALID_PASSWORD_MAX_ATTEMPTS -> {
            if (invalidPasswordAttempts >= 2) {
                "invalid-credentials"
            } else {
                invalidPasswordAttempts += 1
                "invalid-credentials-not-remembered-first-two-attempt"
            }
        }

        // Unavailable service has its own half-modal; every other type falls to the generic
        // half-modal id.
        ErrorType.UNAVAILABLE_SERVICE -> "unavailable-service-half-modal"
        else -> "generic-error-half-modal"
    }
}
