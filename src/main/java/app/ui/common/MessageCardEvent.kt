package app.ui.common

import app.store2.ActionSpec

/**
 * What the user did on a message card: [id] is the card's id, [param] the tapped button's id, or
 * "close" for the close button (the landing's section taps read them so).
 */
data class MessageCardEvent(
    val id: String?,
    val action: Action,
    val param: String,
) {
    enum class Action {
        ON_BUTTON_CLICK,
        ON_CLOSE_BUTTON_CLICK,
    }

    companion object {
        val EVENT_ID = ActionSpec<MessageCardEvent>("message-card-event")
        const val CLOSE = "close"
    }
}
