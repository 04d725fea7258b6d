/*
 * Reacts to login error payloads through the error modals component that is registered for this
 * activity. The payload decides the reaction: Dismiss binds a generic error modal to the activity,
 * a user info error navigates with a bundle, and the other errors open a route. A
 * StandinActivationError also tracks an analytics event.
 */
package app.login.handlers

import android.os.Bundle
import app.cells.host.CacheRegistry
import app.inject.SelveNexFactory
import app.login.LoginErrorReaction
import login2.LoginErrorModalsComponent.Companion.openRoute
import app.update.DeeplinkPayload
import com.rensatec.glomohybrid.login.presentation.view.LoginActivity
import cookies.AnalyticsEvent

class LoginErrorEventHandler(
   private val activity: LoginActivity
) : (Any?) -> Unit {

    /**
     * The cast throws for anything but a DeeplinkPayload; a null payload matches no branch and
     * does nothing.
     */
    override fun invoke(payload: Any?): Unit = with (payload as DeeplinkPayload?) {
        // The component must be registered under this activity's hash code, or the !! in every
        // branch throws.
        val loginErrorModalsComponent =  CacheRegistry.getComponent(activity.hashCode(), "login-error-modals-component") as LoginErrorReaction?
        when {
            payload == DeeplinkPayload.Dismiss -> loginErrorModalsComponent!!.selveNexComponent.apply {
                updateState(SelveNexFactory.genericErrorModal())
                bindActivity(activity)
            }
            payload is DeeplinkPayload.UserInfoError -> {
                val bundle = Bundle().apply {
                    putString("user_info", null)
                }
                loginErrorModalsComponent!!.navigate(
                    activity = activity,
                    route = null,
                    extra = bundle
                )
            }
            payload is DeeplinkPayload.RouteError -> {
                loginErrorModalsComponent!!.openRoute(activity, payload.route)
            }
            payload is DeeplinkPayload.ErrorWithId -> loginErrorModalsComponent!!.openRoute(activity, payload.id)
            payload is DeeplinkPayload.StandinActivationError -> {
                loginErrorModalsComponent!!.openRoute(activity, null)
                activity.analyticsTracker.track(AnalyticsEvent.LOGIN_STANDIN_ACTIVATION_ERROR)
            }
            // Generic and unknown errors open a null route, as StandinActivationError does.
            payload is DeeplinkPayload.GenericError -> { loginErrorModalsComponent!!.openRoute(activity, null) }
            payload is DeeplinkPayload.Unknown -> { loginErrorModalsComponent!!.openRoute(activity, null) }
        }
    }
}
