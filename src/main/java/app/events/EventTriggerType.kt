package app.events

import action.ActionKey

/**
 * The events that a view model sends on its own component id when something happens to its screen
 * (login.viewmodel.SaveUserDataCoroutine: the login's view, initialized once the user is in).
 * Held nowhere; written from its caller, as the app's other action keys are.
 */
object EventTriggerType {
    val VIEW_INITIALIZED = ActionKey<Any?>("view-initialized")
}
