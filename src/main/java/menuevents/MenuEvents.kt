package menuevents

import channel.ChannelKey

/** The slide menu's selection, as the web content gets it. */
object MenuEvents {
    @JvmField val select = ChannelKey<Any?>("menu_select")
}
