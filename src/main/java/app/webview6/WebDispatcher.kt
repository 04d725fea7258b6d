/*
 * Turns menu clicks into bridge messages. Each click id is mapped through
 * DefaultErrorMessageSource, and a non-empty result is posted as a "native_click_event" carrying
 * the id and the page "sidebar_private".
 */
package app.webview6

import app.menu3.MenuClickAction
import app.messages.DefaultErrorMessageSource
import app.messages.ErrorMessageSource
import app.webchannel.WebChannel
import events.EventListener

class WebDispatcher(
    val bridge: WebChannel?
) : EventListener {
    internal val identifierMapper: ErrorMessageSource = DefaultErrorMessageSource()

    override fun onEvent(menuClickAction: MenuClickAction) {
        // An empty mapping counts as no mapping, so the click is dropped, and it is also dropped
        // silently when bridge is null.
        val identifier = identifierMapper.getMessage(menuClickAction.id).takeIf { it.isNotEmpty() }
        identifier?.let {
            val payload: Map<String, Any> = mapOf(
                "id" to it,
                "page" to "sidebar_private"
            )
            bridge?.post(payload, "native_click_event")
        }
    }
}
