/*
 * Serves as both a channel handler and a use-case error listener, with kind choosing the branch
 * and target's expected type in each. For errors, kind 0 publishes a converted login error on a
 * LoginManager, and other kinds report a list-operation failure to a FIDO callback. For handling,
 * kind 0 tags an AnalyticsEvent and tracks it, 1 opens this app's system settings page, and other
 * kinds navigate using a Route. Kind 0 therefore needs a different target in each method, so one
 * instance serves only one role.
 */
package app.login.reaction

import android.content.Intent
import android.net.Uri
import app.callback.BaseReactivePage
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import app.web.reactions.WebReactionContext
import com.rensatec.sl.ar.android.secsdk.fido.FidoNetworkManager
import com.rensatec.sl.ar.android.secsdk.fido.error.FidoError
import com.rensatec.sl.ar.android.secsdk.fido.exception.FidoException
import cookies.AnalyticsEvent
import login4.LoginManager
import com.rensatec.cells.component.kit.datamanager.domain.usecase.UseCase
import channel.ChannelReactions
import analytics2.AnalyticsTracker

class ReactionCallback(private val target: Any, private val kind: Int) :
    ChannelReactions.Handler<Any?, Any?>, UseCase.ErrorListener {
    override fun onError(exception: Throwable) {
        when (kind) {
            // toLoginException converts the raw throwable before it is published on
            // loginErrorEvent.
            0 -> (target as LoginManager).let {
                it.publish(LoginManager.loginErrorEvent, it.toLoginException(exception))
            }

            else -> (target as FidoNetworkManager.FidoNetworkListRegisteredAuthenticatorsCallback).listRegisteredAuthenticatorsFailed(
                FidoException.Builder(FidoError.SDK_LIST_OPERATION).build()
            )
        }
    }

    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            // The event is tagged before tracking, so the tracked event carries biometricType.
            0 -> (target as AnalyticsEvent).run {
                put("biometricType", "biometric")
                (first as AnalyticsTracker).track(target)
            }

            1 -> (target as WebReactionContext).run {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A "package" URI with the app's own package name points the details screen at
                // this app.
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            else -> (target as BaseReactivePage).activity!!.also {
                (first as Router).navigate(
                    it,
                    (second as Route).route,
                    (second as Route).animation
                )
            }
        }
    }
}
