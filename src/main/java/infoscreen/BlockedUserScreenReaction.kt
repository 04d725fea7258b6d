/*
 * Sets up the blocked-user info screen. It adds an ErrorScreenState and configures the change-user
 * channel, then binds the positive-button reaction. The negative button, back button and toolbar
 * menu click are each routed to a handler that finishes the activity.
 */
package infoscreen

import app.channels.EventChannels
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity
import com.rensatec.glomohybrid.infoscreen.R
import app.infoscreen.viewmodel.ErrorScreenState
import app.subscription.SubscriptionBuilder
import app.navigation2.NavigationEvents
import app.channel.reaction.ChannelLauncher

class BlockedUserScreenReaction : ChannelLauncher() {

    /**
     * Lazy so that activity is read only on first use, inside initComponents; the !! throws if no
     * activity is set by then.
     */
    val reactionHolder: Lazy<BlockedUserReaction> = lazy {
        BlockedUserReaction(
            this,
            activity!!
        )
    }

    override fun initComponents() {
        super.initComponents()

        add(ErrorScreenState(0))

        // Binding happens inside this block, so the channel's key and action are set before the
        // positive-button reaction is configured.
        channelOf(EventChannels.changeUser.value).run {
            key = "blocked-user"
            addAction(InfoScreenActivity.NEGATIVE_BUTTON_KEY)
            reactionHolder.value.bind()
        }

        // Each call fetches the "blocked-user" reaction again and adds one key before the shared
        // setup below gives it the finisher.
        setupBlockedUserReaction(reactionNamed("blocked-user").apply { addKey(InfoScreenActivity.NEGATIVE_BUTTON_KEY) })
        setupBlockedUserReaction(reactionNamed("blocked-user").apply { addKey(InfoScreenActivity.BACK_BUTTON_KEY) })
        setupBlockedUserReaction(viewReaction(R.id.errorScreenToolbar).apply { addKey(NavigationEvents.MENU_BUTTON_CLICK) })
    }

    companion object {
        @JvmStatic
        fun setupBlockedUserReaction(reaction: SubscriptionBuilder<*>) {
            // Overwrites any view-model key set earlier, including the one from
            // BlockedUserReaction.bind.
            reaction.viewModelKey = "blocked-user"
            reaction.delay = 0L
            reaction.addHandler(ActivityFinisher<Any?, Any?>())
        }
    }

}
