/*
 * Bundles one of four deferred actions into a single function object. kind picks the branch, first
 * and second carry its inputs, and invoke receives the object to act on. Each branch casts its
 * values with as, so a value of the wrong type throws ClassCastException only when the action
 * runs.
 */
package app.bridge3

import android.app.Activity
import com.rensatec.selfiecapture.plugin.command.params.UpdateChallengeParams
import app.plugin.ResultSender
import app.cytedor.NaturalAuthenticator
import ralvorix.DiscoverBiometricHandler
import ralvorix.FidoBaseHandler
import app.fido2.DiscoverBiometricCapabilitiesCallback
import selfie.commands.SelfieCapturePlugin
import org.json.JSONArray

/**
 * Kinds 0, 1 and 2 have their own branches, and any other kind, including a negative one, runs the
 * selfie challenge branch.
 */
class ActionLambda(val kind : Int, val first: Any?, val second: Any?) : (Any?) -> Unit {

    override fun invoke(actionable: Any?) {
        when (kind) {
            0 -> {
                val params = first as GetFeaturesCommand
                val callback = second as ResultSender
                val featurePluginApi = actionable as PluginApi
                val features = featurePluginApi.getFeatures(params.mApplication)
                callback.sendResult(0, JSONArray(features))
            }
            1 -> {
                val command = first as DiscoverBiometricHandler
                val callback = second as ResultSender
                val activity = actionable as Activity
                with(command) {
                    val authenticator = sdk.value
                    // This shadows the outer ResultSender with a
                    // DiscoverBiometricCapabilitiesCallback that wraps it, so the init failure and
                    // the discovery result both go through the wrapper.
                    val callback = DiscoverBiometricCapabilitiesCallback(callback)
                    // A failed SDK setup is reported instead of running the discovery
                    val error = authenticator.initError
                    if (error != null) {
                        callback.failure(error)
                    } else {
                        authenticator.fidoSdk?.discoverBiometricCapabilities(activity, callback)
                    }
                }
            }
            2 -> {
                // The stored lambda is called with the handler's authenticator from sdk.value and
                // the activity, so whoever built the lambda decides what runs.
                val request = first as (NaturalAuthenticator, Activity) -> Unit
                val command = second as FidoBaseHandler<*>
                val activity = actionable as Activity
                with(command) {
                    val authenticator = sdk.value
                    request(authenticator, activity)
                }
            }
            else -> {
                val params = first as UpdateChallengeParams
                val callback = second as ResultSender
                val selfie = actionable as SelfieCapturePlugin
                with(selfie) {
                    // The challenge is stored before success is sent, so if storeSession throws,
                    // no success is sent.
                    storeSession(params.challenge)
                    callback.success()
                }
            }
        }
    }
}
