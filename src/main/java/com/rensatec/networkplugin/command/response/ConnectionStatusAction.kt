/*
 * Event whose action defaults to "onConnectionChange" and which carries a ConnectionStatusEvent
 * payload.
 */
package com.rensatec.networkplugin.command.response

import androidx.annotation.Keep
import network.connection.ConnectionStatusEvent
import event.BaseEvent

@Keep
data class ConnectionStatusAction(
    val action: String = "onConnectionChange",
    val event: ConnectionStatusEvent,
): BaseEvent()
