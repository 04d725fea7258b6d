package loginevents

import action.ActionKey
import app.login.model.LoginCredentials

/**
 * Actions of the login view model that the login page reacts to: a login asked for with its
 * credentials, and the user's life points updated.
 */
object LoginViewModelEvents {
    val loginRequested = ActionKey<LoginCredentials>("login-requested")
    val lifePointsUpdated = ActionKey<Any?>("life-points-updated")
}
