package app.landing.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import action.ActionKey
import com.rensatec.glomohybrid.base.PageTransition
import kotlinx.coroutines.channels.Channel

/**
 * Opens the screen of a route: each route name stands for one activity of the app. The activities
 * are named here, not linked, so that the router does not depend on the screens it opens.
 */
object Router {

    /** The extra under which a screen gets the parcel of its route (the key LoginActivity reads its route's parcel under). */
    const val PARCEL_KEY = "intent_key_simplified_login"

    /** The action by which a component asks for a route. */
    @JvmField
    val navigateKey = ActionKey<Route>("navigate")

    private const val APP = "com.rensatec.glomohybrid"
    private const val INFO = "$APP.infoscreen"

    /** The activity of each route. */
    val routes: Map<String, String> = mapOf(
        "landing" to "$APP.landing.presentation.LandingActivity",
        "login" to "$APP.login.presentation.view.LoginActivity",
        "welcome-video" to "$APP.welcome.presentation.view.WelcomeDistributionActivity",
        "ixlenia" to "$APP.ixlenia.presentation.view.IxleNiaActivity",
        "webapp" to "$APP.webapp.WebAppActivity",
        "webview" to "$APP.webview.WebViewActivity",
        "webview-error" to "$INFO.webView.error.WebViewErrorActivity",
        "webview-force-update" to "$INFO.webView.force.WebViewForceUpdateActivity",
        "blocked-user" to "$INFO.blockeduser.BlockedUserActivity",
        "fraud-blocked-user" to "$INFO.fraudblocking.FraudBlockingErrorActivity",
        "biometry-error" to "$INFO.biometric.BiometryAuthErrorActivity",
        "biometry-error-retry" to "$INFO.biometric.RetryBiometricAuthActivity",
        "biometry-friendly-fraud" to "$INFO.biometric.FriendlyFraudErrorActivity",
        // The biometric login's error screens under the ids its resolver (BiometryScreenResolver) gives.
        "biometry-error-face" to "$INFO.biometric.BiometryAuthErrorActivity",
        "biometry-error-retry-face" to "$INFO.biometric.RetryBiometricAuthActivity",
        "biometry-friendly-fraud-face" to "$INFO.biometric.FriendlyFraudErrorActivity",
        "invalid-credentials" to "$INFO.invalidcredentials.InvalidCredentialsActivity",
        "invalid-credentials-not-remembered-first-two-attempt" to
            "$INFO.invalidcredentials.InvalidCredentialsNotRememberedTwoAttemptActivity",
        "unaffiliated-document" to "$INFO.unaffiliated.document.UnaffiliatedDocumentActivity",
        "payments-info" to "$INFO.mobilepayment.NorneTiaNotificationActivity",
        "scratch-card" to "$INFO.scratchCard.activity.ScratchcardActivity",
    )

    val instance: Router get() = this

    /** The routes asked for that no screen has, for the screen that asked to tell the user. */
    val navigationErrors = Channel<String>(Channel.UNLIMITED)

    /** Starts the activity of [currentRoute] from [activity] with [extra]. */
    fun navigate(activity: Activity, currentRoute: String, transition: PageTransition? = null, extra: Extra) =
        navigate(activity, currentRoute, transition, Bundle().also { extra.putInto(it) })

    /**
     * Starts the activity of [currentRoute] from [activity] with [extras] and [parcel]; with
     * [clearStack] it replaces every screen before it. A route that no screen has is logged and
     * left and reported on [navigationErrors]. [reloadDestinationScreenIfDifferentFrom] is taken for the callers that pass it.
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(
        activity: Activity,
        currentRoute: String,
        pageTransition: PageTransition? = null,
        extras: Bundle? = null,
        parcel: Parcelable? = null,
        clearStack: Boolean = false,
        reloadDestinationScreenIfDifferentFrom: Boolean = false
    ) {
        val className = routes[currentRoute]
        if (className == null) {
            Log.w("Router", "No screen for the route $currentRoute")
            navigationErrors.trySend(currentRoute)
            return
        }
        // The route also goes as the intent's data: the screens opened by uri (the biometry error
        // screens and their pages) read their state's id from its last path segment.
        val intent = Intent().setClassName(activity, className).setData(Uri.Builder().appendPath(currentRoute).build())
        extras?.let { intent.putExtras(it) }
        parcel?.let { intent.putExtra(PARCEL_KEY, it) }
        if (clearStack) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        pageTransition?.let { activity.overridePendingTransition(it.enterAnim, it.exitAnim) }
    }
}
