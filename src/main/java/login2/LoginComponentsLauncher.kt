/*
 * When bound, registers two subscriptions on the given LoginReaction, both aimed at the login view
 * model with no delay. A session timestamp reset on its channel makes the view model fetch the
 * customer. A success event from the customer component hands that customer to the view model to
 * update and sync. The constructor argument is kept only as its base launcher type.
 */
package login2

import app.channel.reaction.ChannelLauncher as BaseReaction
import app.channels.EventChannels as CellsChannels
import customer.CustomerComponent as CustomerDataManager
import app.reaction.ReactionAction as ComponentsLauncher

class LoginComponentsLauncher(
    baseReaction: LoginReaction
) : ComponentsLauncher {

    val baseReaction: BaseReaction = baseReaction

    override fun bind() {
        val channel = CellsChannels.sessionTimestampReset.value
        val sessionBuilder = baseReaction.reactToChannel(channel)
        sessionBuilder.targetId = "login-view-model"
        sessionBuilder.delay = 0L
        sessionBuilder.doReaction(CustomerLoadedReaction())
        val customerBuilder = baseReaction.reactTo("component-dm-customer")
        customerBuilder.then(CustomerDataManager.successEvent)
        customerBuilder.targetId = "login-view-model"
        customerBuilder.delay = 0L
        customerBuilder.doReaction(LaunchCustomerLoadReaction())
    }
}
