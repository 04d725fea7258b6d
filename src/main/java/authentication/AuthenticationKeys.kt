/*
 * Holds the action key used to start authentication.
 */
package authentication

import action.ActionKey

object AuthenticationKeys {

    val INIT_AUTHENTICATION_KEY = ActionKey<Void?>("init-authentication")
}
