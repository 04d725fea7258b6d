/*
 * Handles a channel reaction by cleaning each listed channel through the app's pub-sub controller,
 * logging an event before each cleanup.
 */
package app.channel.reaction

import android.app.Activity
import app.cells.host.CellsHost
import app.webview.config.LifecycleProvider as AppLifecycleProvider
import channel.ChannelKey
import channel.ChannelReactions
import logging.cells.LogParams

/** UseCaseReciever = Activity  */
class ChannelCleanupReaction<C, P>(private val channels: List<ChannelKey<*>>) :
    ChannelReactions.Handler<C, P> {
    override fun handle(
        c: C?,
        payload: P?
    ) {
        // The receiver must be an Activity whose application context implements the lifecycle
        // provider, or these casts throw.
        val context = (c as Activity).applicationContext
        val cellsHost = (context as AppLifecycleProvider).appLifecycle
        channels.forEach {
            // The logged syncWithWeb value matches the false passed to cleanChannel below.
            CellsHost.logAppEvent(
                "cleanChannel", LogParams.createParam(it.name, "channel"),
                LogParams.createParam(false, "syncWithWeb")
            )
            (cellsHost as CellsHost).pubSubController
                .cleanChannel(it.name, false)
        }
    }
}
