package app.login.form

import app.update.UserProfile
import login.model.LoginState
import login.model.UserType
import user.RememberedUser

interface LoginStateFactory {
    fun create(rememberedUserType: UserType, rememberedUser: RememberedUser?, avatarModel: UserProfile?): LoginState
}
