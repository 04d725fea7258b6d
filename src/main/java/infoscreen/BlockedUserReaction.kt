/*
 * When bound, adds the positive-button key, the info-screen view-model key and a
 * NavigationEventHandler(5) to the "blocked-user" reaction of the BlockedUserScreenReaction it was
 * built with.
 */
package infoscreen

import android.app.Activity
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import app.reaction.ReactionAction
import events2.NavigationEventHandler
import app.channel.reaction.ChannelLauncher

class BlockedUserReaction(
    baseReaction: BlockedUserScreenReaction,
    activity: Activity
) : ReactionAction {

    val baseReaction: ChannelLauncher = baseReaction

    override fun bind() {
        baseReaction.reactionNamed("blocked-user").apply {
            addKey(InfoScreenActivity.POSITIVE_BUTTON_KEY)
            viewModelKey = "infoscreen-view-model"
            addHandler(NavigationEventHandler(5))
        }
    }

}
