package app.landing.handler

import app.action2.KoinServiceHolder
import app.webchannel.WebChannel

/**
 * Posts the landing's click events to the web content (ChangeUserCoroutine connects
 * "global_switch_user" after a user change). The channel is the "web-dispatcher" that the web
 * container registers, read on first use; without one the events are dropped.
 */
class ClickEventDispatcher(provider: KoinServiceHolder) {
    val client: WebChannel? by lazy { provider.resolve<WebChannel?>("web-dispatcher") }
}
