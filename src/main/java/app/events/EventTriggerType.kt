package app.events

import action.ActionKey

/**
 * The events that a view model sends on its own component id when something happens to its screen
 * (login.viewmodel.SaveUserDataCoroutine: the remembered user stored once the user is in, which the
 * login's zip waits for under LoginActivity's name remember-user-completed).
 * Held nowhere; written from its caller, as the app's other action keys are.
 */
object EventTriggerType {
    val VIEW_INITIALIZED = ActionKey<Any?>("remember-user-completed")
}
