/*
 * Dispatches navigation-related reactions by kind, with target typed to match. Kinds 0 to 3 expect
 * a LoginReactionBinder: 0 forwards a BiometricAvailability change to a BiometricAuthCallback, 1
 * navigates to the resolved "biometry-friendly-fraud" screen, 2 prepares and opens the
 * "max-attempts-blocked-password" screen, and 3 starts authentication. Any other kind expects
 * WebReadyReactions and records a route string.
 */
package app.login.reaction

import app.landing.viewmodel.Router
import app.biometric.BiometricAvailability
import app.biometric.BiometricState
import app.web2.WebReadyReactions
import biometric.login.BiometricAuthCallback
import biometriclogin.BiometricLoginViewModel
import com.rensatec.glomohybrid.base.PageTransition
import channel.ChannelReactions
import logging.Logger as AppLogger

/**
 * target is untyped, so a wrong pairing of kind and target fails with a ClassCastException on
 * first use.
 */
class NavigationCallback(private val target: Any, private val kind: Int) :
    ChannelReactions.Handler<Any?, Any?> {
    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            0 -> (target as LoginReactionBinder).apply {
                (first as BiometricAuthCallback).onBiometricStateChanged(second as BiometricAvailability, activity)
            }

            1 -> (target as LoginReactionBinder).apply {
                (first as Router).navigate(
                    activity,
                    errorScreenUtils.resolveWith("biometry-friendly-fraud", second as BiometricState),
                    PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                )
            }

            2 -> (target as LoginReactionBinder).apply {
                val router = first as Router
                // As in the expired-password flow, resolve prepares the screen before navigate
                // opens the same fixed key.
                errorScreenUtils.resolve("max-attempts-blocked-password", (second as BiometricState).biometricType)
                router.navigate(
                    activity,
                    "max-attempts-blocked-password",
                    PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM
                )
            }

            3 -> (target as LoginReactionBinder).apply {
                (first as BiometricLoginViewModel).authenticate(activity)
            }

            else -> (target as WebReadyReactions).apply {
                val actionRoute = second as String
                // pendingItems only grows here; each route is appended, never removed.
                pendingItems.add(actionRoute)
                val pendingReactions = pendingItems.toString()
                // The whole list is stored as one string key, so a crash report shows every route
                // recorded so far, e.g. "[home, detail]".
                crashlytics.setCustomKey("cellsNavStack", pendingReactions)
                AppLogger.log("[NavigationStack] $pendingItems")
                // Listeners get the route after it is recorded and logged, in the order
                // webReadyAwareComponents iterates.
                webReadyAwareComponents.forEach { it.onMessage(actionRoute) }
            }
        }
    }
}
