package app.channel

import channel.ChannelKey
import logging.cells.CellsLogger
import logging.cells.LogModule
import logging.cells.LogParam
import logging.cells.LogParams

/**
 * The channels of the Cells runtime by name. A message for a channel that is not created yet is
 * kept in [pendingValues] until it is.
 */
class ChannelManager {

    @JvmField
    val channels = HashMap<String, ChannelKey<*>>()

    @JvmField
    val pendingValues = HashMap<String, Any?>()

    /**
     * Sends [message] to its channel's subscribers and keeps its payload as the channel's value;
     * with [syncWithWeb] the web side is meant to get it too. A message for an unknown channel is
     * kept as pending.
     */
    fun publish(message: Channel2<*>, syncWithWeb: Boolean) {
        log("publish", LogParams.of(message, "message"), LogParams.of(syncWithWeb, "syncWithWeb"))
        @Suppress("UNCHECKED_CAST")
        val channel = channels[message.channelName] as ChannelKey<Any?>?
        if (channel == null) {
            pendingValues[message.channelName] = message.payload
            return
        }
        channel.value = message.payload
        channel.stream.onNext(message)
    }

    /** Drops the value of the channel [name], and any value pending for it. */
    fun cleanChannel(name: String, syncWithWeb: Boolean) {
        log("cleanChannel", LogParams.of(name, "channel"), LogParams.of(syncWithWeb, "syncWithWeb"))
        channels[name]?.value = null
        pendingValues.remove(name)
    }

    companion object {
        @JvmStatic
        fun log(method: String, vararg params: LogParam) {
            CellsLogger.logMethodCall(LogModule.PubSub, method, *params)
        }
    }
}
