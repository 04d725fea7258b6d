package events

import action.ActionKey

/** The actions that the IxleNia web screen sends to its page ("ixlenia") besides the web activity's own. */
object IxleNiaEvents {
    /** Back was pressed while the web content handles back itself. */
    @JvmField
    val ON_BACK_HANDLED: ActionKey<Void> = ActionKey("on-back-handled")

    /** The screen is starting. */
    @JvmField
    val ON_START: ActionKey<Void> = ActionKey("on-start")
}
