package core

import android.app.Activity
import app.channel.reaction.ChannelLauncher
import app.subscription.SubscriptionBuilder
import channel.ChannelKey
import component.ComponentContext

/**
 * The base of the screens' controllers (the web screen's IxleNiaController): a page of the Cells
 * host whose [setup] builds its components and reactions, under the names the controllers use.
 */
abstract class BaseController : ChannelLauncher() {

    /** The page's activity; only read while the page is bound to one. */
    val mActivity: Activity get() = activity!!

    /** The page's own component id, its tag (a page's activity stands under the page's tag). */
    val componentId: String get() = pageId

    override fun initComponents() = setup()

    /** Adds the page's components and reactions (first those every launcher page has). */
    open fun setup() = super.initComponents()

    /** The reactions to the actions of the component [componentId] (a private channel of the page). */
    fun from(componentId: String): SubscriptionBuilder<*> = createPrivateChannel(componentId)

    /** The reactions to the actions of the view [viewId], by the id string it stands under. */
    fun fromView(viewId: Int): SubscriptionBuilder<*> = createPrivateChannelById(viewId)

    /** The reactions to the messages of [channel]. */
    fun whenEvent(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)

    /** The builder by which components' actions feed [channel] (see [SubscriptionBuilder.from]). */
    fun inputMapper(channel: ChannelKey<*>): SubscriptionBuilder<*> = wrapChannel(channel)

    /** Has [builder]'s message clean up each of [channels] (their values cleared, as on a reset). */
    fun forward(builder: SubscriptionBuilder<*>, channels: List<ChannelKey<*>>) = builder.withChannelList(channels)

    /** [inputMapper], [from] and a cleanup under the names the web page's registrars use ([whenEvent] as then() is ChannelLauncher's). */
    fun on(channel: ChannelKey<*>): SubscriptionBuilder<*> = inputMapper(channel)
    fun thenChannel(componentId: String): SubscriptionBuilder<*> = from(componentId)
    fun withChannel(builder: SubscriptionBuilder<*>, channel: ChannelKey<*>) = builder.withChannels(channel)

    /** [whenEvent], [inputMapper] and [from] under the names the file feature (fileui.FileFeature) uses. */
    fun onChannel(channel: ChannelKey<*>): SubscriptionBuilder<*> = whenEvent(channel)
    fun expose(channel: ChannelKey<*>): SubscriptionBuilder<*> = inputMapper(channel)
    fun fromComponent(componentId: String): SubscriptionBuilder<*> = from(componentId)
    fun registerComponent(component: Any, id: String) = setState(component, id)

    /** Adds [component] to the page under [id]. */
    fun setState(component: Any, id: String) = addComponentById(component, id)

    /** Adds [component] to the page under its own id. */
    fun setSecondaryState(component: ComponentContext) = addComponent(component)
}
