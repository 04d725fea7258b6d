/*
 * Reaction that finishes its receiver, which must be an Activity; the payload is ignored.
 */
package app.channel.reaction

import android.app.Activity
import channel.ChannelReactions

/** UseCaseReciever = Activity  */
class FinishActivityReaction<C, P> : ChannelReactions.Handler<C, P> {
    override fun handle(
        c: C?,
        payload: P?
    ) {
        (c as Activity).finish()
    }
}
