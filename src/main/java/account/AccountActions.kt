package account

import action.ActionKey

/**
 * Actions of the login view model about the account: the login request with its data, and the id
 * of the user who signed in.
 */
object AccountActions {
    val login = ActionKey<Any?>("action-login")
    val sendUserId = ActionKey<String>("action-send-user-id")
}
