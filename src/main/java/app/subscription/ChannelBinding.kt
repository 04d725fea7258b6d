package app.subscription

import action.ActionKey
import app.callback.BaseReactivePage
import app.channel.PageAction
import channel.ChannelKey

/** Sends a component's actions, each under its [ActionKey], on [channel] of [page]. */
class ChannelBinding<T> {
    lateinit var channel: ChannelKey<*>
    lateinit var page: BaseReactivePage

    @JvmField
    var componentId: String = ""

    /** The payload of [action] from the component [componentId] goes out on the channel. */
    fun emit(action: ActionKey<*>) {
        page.addAction(PageAction(componentId, action, channel))
    }
}
