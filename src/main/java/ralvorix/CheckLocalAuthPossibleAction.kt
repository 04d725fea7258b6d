/*
 * Checks whether local authentication is possible for a list of AAIDs and reports the outcome
 * through a CheckLocalAuthCallback built on the result sender. It receives the authenticator and
 * the activity, builds a JSON policy, and calls the FIDO SDK with the facets URL, or with the
 * facet ID when there is no facets URL.
 */
package ralvorix

import android.app.Activity
import com.rensatec.plugin.naturalauthentication.domain.model.HasSuitableAuthenticatorParam
import com.rensatec.sl.ar.android.secsdk.fido.model.Accepted
import com.rensatec.sl.ar.android.secsdk.fido.model.Policy
import app.fido2.CheckLocalAuthCallback
import app.cytedor.NaturalAuthenticator
import app.plugin.ResultSender
import com.google.gson.Gson

class CheckLocalAuthPossibleAction(
    private val params: HasSuitableAuthenticatorParam,
    private val handler: HasSuitableAuthenticatorHandler,
    private val callback: ResultSender
) : (NaturalAuthenticator?, Activity) -> Unit {
    override fun invoke(authenticator: NaturalAuthenticator?, activity: Activity) {
        authenticator?.run {
            val aaids = params.aaids
            val authHandler = CheckLocalAuthCallback(callback)
            // Each AAID becomes its own Accepted entry inside one shared outer list. For example,
            // [a, b] becomes a single list holding Accepted([a]) and Accepted([b]).
            val policy = listOf(aaids.map { Accepted(arrayListOf(it)) }).let { Policy(it) }.let { Gson().toJson(it) }
            // An init error completes the check with false. So does getting null for both the
            // facets URL and the facet ID. A null authenticator or a null fidoSdk sends no answer.
            initError?.let { authHandler.checkCompleted(false) } ?: fidoSdk?.run {
                getFacetsUrl()?.let { checkLocalAuthPossible(activity, it, policy, authHandler) } ?: run {
                    getFacetId()?.let { checkLocalAuthPossible(activity, it, policy, authHandler) } ?: authHandler.checkCompleted(false)
                }
            }
        }
    }
}
