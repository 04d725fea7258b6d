package bridgeevents

import channel.ChannelKey
import events.EventKey

/** The channels of the web bridge's own requests (navigation, links, sharing, downloads). */
object BridgeEvents {
    @JvmField val navigate = ChannelKey<Any?>("bridge_navigate")
    @JvmField val goBack = ChannelKey<Any?>("bridge_go_back")
    @JvmField val close = ChannelKey<Any?>("bridge_close")
    @JvmField val openUrl = ChannelKey<Any?>("bridge_open_url")
    @JvmField val share = ChannelKey<Any?>("bridge_share")
    @JvmField val download = ChannelKey<Any?>("bridge_download")

    /** The bridge's other channels; it has none besides those above. */
    fun additionalEvents(): List<EventKey> = emptyList()
}
