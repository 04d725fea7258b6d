package events

import channel.ChannelKey

/** A channel of the page runtime, as the web screen's controller lists the ones it forwards. */
typealias EventKey = ChannelKey<*>
