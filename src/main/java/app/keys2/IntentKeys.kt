/*
 * Typed action keys for login with credentials and for sending a user id string.
 */
package app.keys2

import app.login.form.UserCredentials
import tag.ActionKey

object IntentKeys {

    val doLoginWithValidUserAction = ActionKey<UserCredentials>("id_action_do_login_with_valid_user")

    val sendUserIdKey = ActionKey<String>("send_user_id")

}
