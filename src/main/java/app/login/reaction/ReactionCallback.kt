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
import baseaction.BaseAction
import reactions.Reactions
import analytics.AnalyticsTracker

class ReactionCallback(private val targeReactionCallback: Any, private val kind: Int) :
    Reactions.Handler, BaseAction.ErrorListener {
    override fun onFailure(status: Throwable?) {
        when (kind) {
            0 -> (targeReactionCallback as LoginManager).publishEvent(
                LoginManager.loginErrorEvent,
                LoginManager.toLoginException(status!!)
            )

            else -> (targeReactionCallback as FidoNetworkManager.FidoNetworkListRegisteredAuthenticatorsCallback).listRegisteredAuthenticatorsFailed(
                FidoException.Builder(FidoError.SDK_LIST_OPERATION).build()
            )
        }
    }

    override fun handle(first: Any?, second: Any?) {
        when (kind) {
            0 -> (targeReactionCallback as AnalyticsEvent).run {
                put("biometricType", "biometric")
                (first as AnalyticsTracker).track(targeReactionCallback)
            }

            1 -> (targeReactionCallback as WebReactionContext).run {
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.startActivity(intent)
            }

            else -> (targeReactionCallback as BaseReactivePage).mActivity.also {
                (first as Router).navigate(
                    it,
                    (second as Route).route,
                    (second as Route).animation
                )
            }
        }
    }
}
