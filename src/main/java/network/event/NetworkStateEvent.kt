package network.event

import app.config2.ValueResult

/**
 * Sent on the app's event bus when the settings request ran on a network that lacks some of the
 * checked capabilities: the settings result and the missing capabilities ([-1] when the active
 * network reported none).
 */
data class NetworkStateEvent(
    val resultStatus: ValueResult,
    val clientCapabilities: List<Int>
)
