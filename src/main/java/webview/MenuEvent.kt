package webview

import app.update.DeeplinkPayload

/** What the web screen's menu reports, with the deep link's payload it carries. */
sealed class MenuEvent {
    abstract val payload: DeeplinkPayload?

    /** The menu opened the payload's profile. */
    data class MenuEventData(override val payload: DeeplinkPayload?) : MenuEvent()

    /** The menu was dismissed; a pending deep link is dropped. */
    data class MenuEventDismissed(override val payload: DeeplinkPayload?) : MenuEvent()
}
