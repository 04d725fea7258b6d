package app.common

import action.ActionKey

/** Actions that any screen's component may send. */
object CommonActions {
    /** The screen was closed by its close control. */
    val closeAction = ActionKey<Unit>("action-close")
}
