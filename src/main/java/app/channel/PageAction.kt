package app.channel

import action.ActionKey
import channel.ChannelKey

/**
 * An action that a page's component emits ([uiAction] of [componentId]), and the channel that
 * carries its payload to the page's reactions ([onSuccess]).
 */
class PageAction(
    @JvmField val componentId: String,
    @JvmField val uiAction: ActionKey<*>,
    @JvmField val onSuccess: ChannelKey<*>,
) {
    @JvmField
    var label: String? = null

    override fun toString() = "PageAction(${componentId}:${uiAction.id} -> ${onSuccess.name})"
}
