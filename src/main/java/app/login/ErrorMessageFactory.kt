/*
 * Declares how a login result and optional remembered user become credentials.
 */
package app.login

import app.login.form.UserCredentials
import login.model.LoginResult
import user.RememberedUser

interface ErrorMessageFactory {
    fun buildMessage(data: LoginResult, rememberedUser: RememberedUser?): UserCredentials
}
