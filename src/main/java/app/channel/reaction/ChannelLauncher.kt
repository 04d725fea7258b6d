package app.channel.reaction

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import app.analytics2.AdobeAnalyticsComponent
import app.callback.LifecyclePage
import app.delegate.ReactionMapper
import app.web.WebBridge
import channel.ChannelKey
import component.ComponentContext
import app.channel.Channel2
import app.reaction.Reaction
import app.subscription.SubscriptionBuilder

/**
 * Base page that adds the analytics component and, once [WebBridge.onWebReadyChannel] is posted,
 * sets the shortcut flag through [configureShortcut].
 *
 * Channels that should be cleaned up when a reaction fires are assigned using [withChannels].
 */
@Suppress("LeakingThis")
abstract class ChannelLauncher
    : LifecyclePage() {
    @SuppressLint("NewApi")
    override fun initComponents() {
        addComponent(
            AdobeAnalyticsComponent(
                activity!!.application,
                activity as LifecycleOwner
            )
        )

        // The shortcut flag is set to true only when the web-ready channel posts and
        // ReactionMapper(4) lets it through.
        val reactionForOnWebReady = wrapChannel(WebBridge.onWebReadyChannel)
            .onlyIf(ReactionMapper(4))
        reactionForOnWebReady.configureShortcut(
            true
        )
    }

    /** The login pages' names for the page's builders: a component's private channel, a view's, a shared channel. */
    fun reactTo(source: String): SubscriptionBuilder<*> = createPrivateChannel(source)
    fun reactTo(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)
    fun reactToComponent(source: String): SubscriptionBuilder<*> = createPrivateChannel(source)
    fun reactToView(viewId: Int): SubscriptionBuilder<*> = createPrivateChannelById(viewId)
    fun reactToChannel(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)
    fun reactToChannelAsProvider(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)
    infix fun then(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)

    /**
     * The info screens' pages' names (BlockedUserScreenReaction, WebViewErrorReactions): a
     * component added to the page, a shared channel's builder, a component's or a view's private one.
     */
    fun add(component: ComponentContext) = addComponent(component)
    fun addReaction(component: ComponentContext) = addComponent(component)
    fun channelOf(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)
    fun reactionNamed(source: String): SubscriptionBuilder<*> = createPrivateChannel(source)
    fun newReaction(source: String): SubscriptionBuilder<*> = createPrivateChannel(source)
    fun viewReaction(viewId: Int): SubscriptionBuilder<*> = createPrivateChannelById(viewId)

    /** The builder's reactions stand in the page's list from the moment they are added. */
    fun registerReaction(builder: SubscriptionBuilder<*>) = builder

    /** The builder's payloads go out again on each of [channels]. */
    fun publishTo(builder: SubscriptionBuilder<*>, channels: Array<ChannelKey<*>>) =
        builder.onEvent(Reaction.Action { _, data ->
            for (channel in channels) {
                pubSubBroker.createChannel(channel)
                pubSubBroker.publish(Channel2(channel.name, data), true)
            }
        })

    /**
     * Adds a reaction, tagged with this page's tag, that cleans up the given channels.
     *
     * @param channels channels to be cleaned up
     */
    fun SubscriptionBuilder<*>.withChannels(
        vararg channels: ChannelKey<*>
    ): SubscriptionBuilder<*> {
        // The vararg array is copied to a list so both overloads share one cleanup path.
        withChannelList(
            channels.toList()
        )
        return this
    }

    // Delay 0 runs the cleanup as soon as the reaction fires; the page tag groups it with this
    // page's other reactions.
    fun SubscriptionBuilder<*>.withChannelList(
        channels: List<ChannelKey<*>>
    ) =
        withTag(
            pageId
        ).withDelay(
            0
        ).doReaction(
            ChannelCleanupReaction<Any, Any>(
                channels
            )
        ) as SubscriptionBuilder<*>

    // Unlike withChannelList, this returns Unit, so calls on the builder cannot be chained after
    // it.
    fun SubscriptionBuilder<*>.withFinishReaction() {
        withTag(
            pageId
        ).withDelay(
            0
        ).doReaction(
            FinishActivityReaction<Any, Any>()
        )
    }

    // This lives in the companion so it can be used without a page instance; it uses a fixed tag
    // instead of the page tag.
    companion object {
        /**
         * Adds a reaction, tagged "shortcut-component-launcher", that sets the receiver's flag to [value].
         */
        fun SubscriptionBuilder<*>.configureShortcut(
            value: Boolean
        ) = withTag(
            "shortcut-component-launcher"
        ).withDelay(
            0
        ).doReaction(
            SetChannelValueReaction<Any, Any>(
                value
            )
        )
    }
}
