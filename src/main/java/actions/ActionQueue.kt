package actions

/**
 * Runs a screen's deferred actions (NotificationActivity hands it its intent handling). Held
 * nowhere; written from its callers: each action runs when it is given, in order.
 */
class ActionQueue {
    fun execute(action: () -> Unit) = action()
}
