/*
 * Turns the context from fidoHelper into an Activity and a FidoSession, then runs the handler's
 * block with the handler's SDK.
 */
package ralvorix

import android.app.Activity
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoSession
import app.cytedor.NaturalAuthenticator

class SessionAction(
    private val userId: String,
    private val tenant: String,
    private val handler: FidoBaseHandler<*>,
    private val block: (NaturalAuthenticator?, Activity, FidoSession) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val activity = p1 as Activity
        // The session is built from the user ID, the tenant passed in, and the handler's own
        // tenant label.
        FidoSession(userId, tenant, handler.tenant.value).let { block(handler.sdk.value, activity, it) }
    }
}
