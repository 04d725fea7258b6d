/*
 * Builds a LoginState from the remembered user type, an optional remembered user and an optional
 * avatar.
 */
package app.login.form

import app.update.UserProfile
import login.model.LoginState
import login.model.RememberedUserType
import user.RememberedUser

interface LoginStateFactory {
    fun create(rememberedUserType: RememberedUserType, rememberedUser: RememberedUser?, avatarModel: UserProfile?): LoginState
}
