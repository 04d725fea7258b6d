package app.delegate

import app.review.ReviewRequester
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import com.rensatec.glomohybrid.login.presentation.view.LoginEvent
import com.rensatec.glomohybrid.webview.WebViewViewModel
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import events.EventBinding
import logging.Logger
import login.viewmodel.LoginGlobalViewModel
import network.anonymous.token.AnonymousTokenInterceptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The rest of class ActionDispatcher (app/delegate/ActionDispatcher.kt): its Firebase component
 * factories and the handler branches whose owners are not in the build yet (the login's view model
 * and activity, the web view's view model).
 *
 * One class serves several factories and handlers; kind selects the branch, and any unlisted value
 * falls through to the else branch in both methods.
 */
class ActionDispatcher(
    val kind: Int,
    ) : ComponentFactory<Any?>, EventBinding.Handler {

        override fun create(container: ComponentContainer): Any? {
            return when (kind) {
                0 -> ExecutorsRegistrar.a.get()
                1 -> FirebaseInstallationsRegistrar.a(container)
                else -> FirebaseSessionsRegistrar.d(container)
            }
        }

        /**
         * Each branch casts target and value to the types for its kind, so a mismatched pairing
         * throws ClassCastException.
         */
        override fun handle(target: Any?, value: Any?) {
            when (kind) {
                3 -> run {
                    target as LoginGlobalViewModel
                    value as Boolean?
                    if (value != null) {
                        target.onEvent(LoginEvent.BiometricAuthenticationTaped)
                    }
                }
                4 -> run {
                    target as LoginGlobalViewModel
                    value as Map<*, *>
                    // Errors are forwarded only when the map carries the get-customer-error key;
                    // other maps are dropped.
                    if (value.containsKey("get-customer-error")) {
                        target.handleErrors(value)
                    }
                }
                5 -> run {
                    target as LoginActivity
                    value as Unit
                    // Falls back to the activity itself if no application context is available.
                    val context = target.applicationContext ?: target
                    val reviewManager = ReviewManagerFactory.create(context)
                    val reviewRequester = ReviewRequester(reviewManager)
                    // MainScope is created per call and never cancelled, so the review request is
                    // not tied to the activity lifecycle.
                    MainScope().launch {
                        reviewRequester.requestReview(target)
                    }
                }
                else -> run {
                    target as WebViewViewModel
                    value as String
                    // The same value is passed to both the login result and the password reset
                    // handlers, each with false.
                    target.handleLoginResult(value, false)
                    target.handlePasswordReset(value, false)
                }
            }
        }
    }
