package app.dispatch

import app.channel.Channel2
import app.listener.ResultListener
import app.reaction.Reaction
import ut0.DetectionError

/** Takes the permission answer for [reaction] and its [message] to [dispatcher]. */
class PermissionCallback(
    private val dispatcher: ReactionDispatcher,
    private val reaction: Reaction,
    private val message: Channel2<*>,
) : ResultListener {
    override fun onResult(error: DetectionError) {
        dispatcher.post(PendingReaction(reaction, message, error.deniedPermissions))
    }
}
