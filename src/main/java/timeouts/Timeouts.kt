package timeouts

import app.menu3.MenuClickAction
import app.webchannel.WebChannel
import events.EventListener

/**
 * One of the side menu's click interceptors: a click on one of the items [ids] (items that leave
 * the web page for a native flow) is told to the web content, so that the page restarts its
 * session's inactivity timeout instead of letting it run out while the user is away.
 */
class Timeouts(
    private val channel: WebChannel,
    private val ids: List<Int>,
) : EventListener {

    override fun onEvent(event: MenuClickAction) {
        if (event.id in ids) {
            channel.post(mapOf("id" to event.id), "global_native_inactivity_reset")
        }
    }
}
