package app.subscription

import app.callback.BaseReactivePage
import app.reaction.Reaction
import channel.ChannelKey

/**
 * Adds a page's reactions to the messages of [channel]. A private channel's builder knows the
 * component whose actions it carries ([sourceId]).
 */
class SubscriptionBuilder<T>(@JvmField val channel: ChannelKey<T>, @JvmField val page: BaseReactivePage) {

    @JvmField
    var componentId: String = ""

    @JvmField
    var sourceId: String? = null

    /**
     * Reacts with [handler], which gets the page's activity where [requiresActivity] (without one
     * otherwise) and the component [componentId]; [filter], if any, picks the payloads.
     */
    fun register(
        componentId: String,
        requiresActivity: Boolean,
        filter: Reaction.Filter?,
        handler: Reaction.Handler,
    ): Reaction = add(Reaction(channel).apply {
        this.componentId = componentId
        this.requiresActivity = requiresActivity
        this.filter = filter
        activityAction = handler
        action = Reaction.Action { component, data -> handler.onReaction(null, component, data) }
    })

    /** Reacts with [action] on the component [componentId]. */
    fun onEvent(action: Reaction.Action): Reaction = add(Reaction(channel).apply {
        componentId = this@SubscriptionBuilder.componentId
        this.action = action
    })

    private fun add(reaction: Reaction): Reaction {
        page.reactions.add(reaction)
        return reaction
    }
}
