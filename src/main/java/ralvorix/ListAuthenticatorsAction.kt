/*
 * Lists the authenticators registered for a FIDO session and delivers them through a
 * DeviceListingCallback over the result sender. Its signature matches the session block that
 * executeWithSession runs.
 */
package ralvorix

import android.app.Activity
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import app.fido2.DeviceListingCallback
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender

class ListAuthenticatorsAction(
    private val handler: ListAuthenticatorsHandler,
    private val callback: ResultSender
) : (NaturalAuthenticator?, Activity, FidoSession) -> Unit {
    override fun invoke(authenticator: NaturalAuthenticator?, activity: Activity, session: FidoSession) {
        authenticator?.run {
            val deviceCallback = DeviceListingCallback(callback)
            // An init error is sent to the callback as a FIDO error. A null authenticator or a
            // null fidoSdk sends nothing.
            initError?.let { deviceCallback.reportFidoError(it) } ?: run {
                fidoSdk?.listAuthenticators(activity, session, deviceCallback)
            }
        }
    }
}
