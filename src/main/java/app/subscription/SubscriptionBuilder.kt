package app.subscription

import action.ActionKey
import app.callback.BaseReactivePage
import app.channel.PageAction
import app.reaction.Reaction
import channel.ChannelKey
import channel.ChannelReactions
import event.DataReaction

/**
 * Adds a page's reactions to the messages of [channel]. A private channel's builder knows the
 * component whose actions it carries ([sourceId]).
 */
class SubscriptionBuilder<T>(@JvmField val channel: ChannelKey<T>, @JvmField val page: BaseReactivePage) {

    @JvmField
    var componentId: String = ""

    @JvmField
    var sourceId: String? = null

    @JvmField
    var filter: Reaction.Filter? = null

    @JvmField
    var delay = 0L

    /** The reactions added next take only the payloads that [filter] lets through. */
    fun onlyIf(filter: Reaction.Filter): SubscriptionBuilder<T> = apply { this.filter = filter }

    /** The reactions added next act on the component [tag] (a page's activity stands under the page's tag). */
    fun withTag(tag: String): SubscriptionBuilder<T> = apply { componentId = tag }

    /** [componentId] under the names the pages' registrars use: the component the reactions act on. */
    var target: String
        get() = componentId
        set(value) { componentId = value }
    var requesterId: String
        get() = componentId
        set(value) { componentId = value }
    var name: String
        get() = componentId
        set(value) { componentId = value }
    var eventChannelId: String
        get() = componentId
        set(value) { componentId = value }
    var component: String
        get() = componentId
        set(value) { componentId = value }

    /** The login pages' names: [componentId], [filter], [setAction] and the steps' other names. */
    var targetId: String
        get() = componentId
        set(value) { componentId = value }
    var tag: String
        get() = componentId
        set(value) { componentId = value }
    var condition: Reaction.Filter?
        get() = filter
        set(value) { filter = value }
    fun next(): SubscriptionBuilder<T> = this
    fun react(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)
    fun addReaction(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)
    fun addReaction(reaction: ChannelReactions.Reaction<*, *>): SubscriptionBuilder<T> = doReaction(reaction)
    fun doAction(reaction: ChannelReactions.Reaction<*, *>): SubscriptionBuilder<T> = doReaction(reaction)
    fun doComponentReaction(componentId: String, requiresActivity: Boolean, filter: Reaction.Filter?, handler: Reaction.Handler): Reaction =
        register(componentId, requiresActivity, filter, handler)

    /** The channel's payload goes on to the page as [action] of the component [componentId] (a provider's channel). */
    fun publish(action: ActionKey<*>): Reaction {
        val source = componentId
        return onEvent(Reaction.Action { _, data -> page.publish(source, action.id, data) })
    }

    /** This private channel carries [action] of its source component [sourceId]. */
    fun setAction(action: ActionKey<*>): SubscriptionBuilder<T> = apply {
        page.addAction(PageAction(sourceId ?: "", action, channel))
    }

    /** [setAction] under the name the controllers use. */
    fun onEvent(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)

    /**
     * The controllers' input mapping: [action] of the component [target] feeds this channel (the
     * page's action from the component the builder names, not from its private source).
     */
    fun from(action: ActionKey<*>): SubscriptionBuilder<T> = apply {
        page.addAction(PageAction(componentId, action, channel))
    }

    /** [setAction] under the name the slide menu's registrar uses. */
    fun then(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)

    /** [from] and [setAction] under the names the web page's registrars use. */
    fun react(action: ActionKey<*>): SubscriptionBuilder<T> = from(action)
    fun setPage(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)

    /** [setAction], [doReaction] and [delay] under the names the web-ready page (app.web2.WebReadyReactions) uses. */
    fun action(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)
    fun handle(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)
    var timeout: Long
        get() = delay
        set(value) { delay = value }

    /** [doReaction] for a page runtime action (app.callback.DispatchCallback), with the filter and delay set so far. */
    fun doReaction(action: Reaction.Action): SubscriptionBuilder<T> =
        doReaction(object : ChannelReactions.Handler<Any?, Any?> {
            override fun handle(c: Any?, p: Any?) = action.execute(c, p)
        })

    /** [from] and [setAction] under the names the file feature (fileui.FileFeature) uses. */
    fun source(action: ActionKey<*>): SubscriptionBuilder<T> = from(action)
    fun withChannel(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)

    /** Ends one reaction of the controllers' chains; the next one sets its own target and delay. */
    fun and(): SubscriptionBuilder<T> = this

    /** [doReaction] under the names the pages' registrars use. */
    fun setReaction(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)
    fun onEvent(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)
    fun doAction(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)

    /**
     * The info screens' pages' names: [componentId] ([key], [viewModelKey], [component]), [from]
     * ([addAction]), [setAction] ([addKey]), [withDelay] ([timeout]) and [doReaction] ([addHandler]).
     */
    var key: String
        get() = componentId
        set(value) { componentId = value }
    var viewModelKey: String
        get() = componentId
        set(value) { componentId = value }
    fun component(tag: String): SubscriptionBuilder<T> = withTag(tag)
    fun addAction(action: ActionKey<*>): SubscriptionBuilder<T> = from(action)
    fun addKey(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)
    fun timeout(delay: Long): SubscriptionBuilder<T> = withDelay(delay)
    fun addHandler(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = doReaction(handler)

    /** The reactions added next get their messages [delay] milliseconds later. */
    fun withDelay(delay: Long): SubscriptionBuilder<T> = apply { this.delay = delay }

    /** [withTag], [withDelay] and [setAction] under the names the rate dialog's registrar (LanmeNexReaction) uses. */
    fun sourceCid(tag: String): SubscriptionBuilder<T> = withTag(tag)
    fun ttl(delay: Long): SubscriptionBuilder<T> = withDelay(delay)
    fun type(action: ActionKey<*>): SubscriptionBuilder<T> = setAction(action)

    /** [onlyIf], [and] and [doReaction] under the names the in-app browser's page (WebViewRegistry) uses, for typed lambdas. */
    @Suppress("UNCHECKED_CAST")
    fun <P> withFilter(filter: (P) -> Boolean): SubscriptionBuilder<T> = onlyIf { filter(it as P) }
    fun build(): SubscriptionBuilder<T> = this
    @Suppress("UNCHECKED_CAST")
    fun <C, P> withHandler(handler: (C, P) -> Unit): SubscriptionBuilder<T> =
        doReaction(Reaction.Action { component, data -> handler(component as C, data as P) })

    /** Reacts with [handler] on the component [componentId], with the filter and delay set so far. */
    @Suppress("UNCHECKED_CAST")
    fun doReaction(handler: ChannelReactions.Handler<*, *>): SubscriptionBuilder<T> = apply {
        add(Reaction(channel).apply {
            componentId = this@SubscriptionBuilder.componentId
            filter = this@SubscriptionBuilder.filter
            delay = this@SubscriptionBuilder.delay
            action = Reaction.Action { component, data ->
                (handler as ChannelReactions.Handler<Any?, Any?>).handle(component, data)
            }
        })
    }

    /** [doReaction] for a reaction that takes the component and the payload as they come (login2's reactions). */
    @Suppress("UNCHECKED_CAST")
    fun doReaction(reaction: ChannelReactions.Reaction<*, *>): SubscriptionBuilder<T> =
        doReaction(object : ChannelReactions.Handler<Any?, Any?> {
            override fun handle(c: Any?, p: Any?) = (reaction as ChannelReactions.Reaction<Any?, Any?>).onReaction(c, p)
        })

    /** [doReaction] for the slide menu's reactions. */
    @Suppress("UNCHECKED_CAST")
    fun doReaction(handler: DataReaction.Handler<*, *>): SubscriptionBuilder<T> =
        doReaction(object : ChannelReactions.Handler<Any?, Any?> {
            override fun handle(c: Any?, p: Any?) = (handler as DataReaction.Handler<Any?, Any?>).handle(c, p)
        })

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

    /** [register] under the name the controllers use. */
    fun forwardTo(componentId: String, requiresActivity: Boolean, filter: Reaction.Filter?, handler: Reaction.Handler): Reaction =
        register(componentId, requiresActivity, filter, handler)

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
