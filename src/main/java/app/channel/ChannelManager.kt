package app.channel

import android.os.Bundle
import android.os.Parcelable
import channel.ChannelKey
import java.io.Serializable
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

    /**
     * Adds [channel] under its name, unless one of that name is there; a value that waited for it
     * is published on it.
     */
    fun createChannel(channel: ChannelKey<*>) {
        log("createChannel", LogParams.of(channel, "channel"))
        if (channels.containsKey(channel.name)) return
        channels[channel.name] = channel
        if (pendingValues.containsKey(channel.name)) {
            publish(Channel2(channel.name, pendingValues.remove(channel.name)), false)
        }
    }

    /** Removes the channel [name]; its subscribers get nothing more. */
    fun closeChannel(name: String) {
        log("closeChannel", LogParams.of(name, "channel"))
        channels.remove(name)?.stream?.onComplete()
    }

    /** Keeps the channels' values that a [Bundle] holds, for [restoreState]. */
    fun saveState(outState: Bundle) {
        val values = Bundle()
        for ((name, channel) in channels) {
            when (val value = channel.value) {
                is Bundle -> values.putBundle(name, value)
                is String -> values.putString(name, value)
                is Boolean -> values.putBoolean(name, value)
                is Int -> values.putInt(name, value)
                is Long -> values.putLong(name, value)
                is Double -> values.putDouble(name, value)
                is Parcelable -> values.putParcelable(name, value)
                is Serializable -> values.putSerializable(name, value)
            }
        }
        outState.putBundle(STATE_KEY, values)
    }

    /** Gives the channels the values that [saveState] kept; those not created yet wait as pending. */
    fun restoreState(savedState: Bundle) {
        val values = savedState.getBundle(STATE_KEY) ?: return
        for (name in values.keySet()) {
            @Suppress("DEPRECATION")
            val value = values.get(name)
            val channel = channels[name] as ChannelKey<Any?>?
            if (channel == null) pendingValues[name] = value else channel.value = value
        }
    }

    /** Drops the value of the channel [name], and any value pending for it. */
    fun cleanChannel(name: String, syncWithWeb: Boolean) {
        log("cleanChannel", LogParams.of(name, "channel"), LogParams.of(syncWithWeb, "syncWithWeb"))
        channels[name]?.value = null
        pendingValues.remove(name)
    }

    companion object {
        private const val STATE_KEY = "cells_channels"

        @JvmStatic
        fun log(method: String, vararg params: LogParam) {
            CellsLogger.logMethodCall(LogModule.PubSub, method, *params)
        }
    }
}
