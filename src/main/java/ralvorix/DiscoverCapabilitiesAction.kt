/*
 * Runs one of two discovery steps on the object it is given, chosen by kind. It first casts the
 * owning handler to the type that kind needs. A mismatched owner or argument throws
 * ClassCastException.
 */
package ralvorix

import android.app.Activity
import app.fido2.DiscoverCapabilitiesCallback
import app.plugin.ResultSender
import selfie.commands.GuardedCommand
import selfie.commands.SelfieCapturePlugin
import web.handler.BaseWebHandler

class DiscoverCapabilitiesAction(
    private val owner: BaseWebHandler<*>,
    private val callback: ResultSender,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kind 0 discovers FIDO capabilities on the given activity; any other kind initialises the selfie plugin.
        when (kind) {
            0 -> (owner as DiscoverCapabilitiesHandler).run {
                val activity = p1 as Activity
                val sdk = sdk.value
                val handler = DiscoverCapabilitiesCallback(this@DiscoverCapabilitiesAction.callback)
                // An init error fails the callback with that error. Otherwise discovery runs on
                // the activity, and a null fidoSdk leaves the callback unanswered.
                sdk.initError?.let { handler.failure(it) } ?: sdk.fidoSdk?.discoverCapabilities(activity, handler)
            }
            else -> (owner as GuardedCommand).run {
                val instance = p1 as SelfieCapturePlugin
                val ctx = mApplication
                // Success is sent only after initialize returns, so an exception thrown by
                // initialize skips it.
                instance.initialize(ctx)
                this@DiscoverCapabilitiesAction.callback.success()
            }
        }
    }
}
