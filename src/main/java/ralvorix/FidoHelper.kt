package ralvorix

import android.app.Activity
import app.provider.Provider
import web.handler.BaseWebHandler

/**
 * The activity that a FIDO command runs its operation on: the one that the plugin host saw resume
 * last, from the components of the plugin that runs the command.
 */
internal class FidoHelper(private val activities: Provider<Activity>?) {
    /** The current activity, or a failure when there is none. */
    fun instance(): Result<Activity> = runCatching {
        activities?.takeIf { it.isPresent() }?.get() ?: throw IllegalStateException("No current activity")
    }
}

internal val BaseWebHandler<*>.fidoHelper: FidoHelper
    get() = FidoHelper(bridge?.activityProvider)
