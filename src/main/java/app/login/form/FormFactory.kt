/*
 * Declares the contract for building a login state from remembered-user and profile data.
 */
package app.login.form

import app.update.UserProfile
import login.model.LoginState
import user.RememberedUser

interface FormFactory {
  fun buildForm(lastLoggedUser: RememberedUser?, userProfile: UserProfile?): LoginState
}
