/*
 * Carries the login access inputs: only the form kind is required, remembered user and avatar
 * default to null, and the type defaults to RegularRememberedUser.
 */
package app.login.form

import app.update.UserProfile
import login.model.FormKind
import login.model.RememberedUserType
import user.RememberedUser

data class LoginAccessStateParam(
    val loginViewType: FormKind,
    val userRememberedUser: RememberedUser? = null,
    val avatarModel: UserProfile? = null,
    val rememberedUserType: RememberedUserType = RememberedUserType.RegularRememberedUser
)
