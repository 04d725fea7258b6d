package login

import app.login.form.FormFactory
import app.login.form.LoginAccessStateParam
import app.login.form.LoginFormConfig
import app.login.form.LoginStateFactory
import app.util.functional.Transformer
import login.model.FormKind
import login.model.LoginState

class LoginViewStateMapper(
    val rememberedUserBiometricsViewState: LoginStateFactory,
    val rememberedUserViewState: FormFactory,
    val credentialsViewState: LoginFormConfig
) : Transformer<LoginAccessStateParam, LoginState> {

    /**
     * The when has no else branch, so a new view type only compiles once it gets a case here.
     */
    override fun transform(params: LoginAccessStateParam): LoginState =
        when (params.loginViewType) {
            // Credentials form reuses the current credentials state rather than building a new
            // one.
            FORM_CREDENTIALS -> credentialsViewState.credentialsState.value
            FORM_REMEMBERED_USER -> {
                val rememberedUser = params.rememberedUser
                rememberedUserViewState.buildForm(rememberedUser, params.avatarModel)
            }
            FORM_REMEMBERED_USER_BIOMETRIC -> {
                val rememberedUser = params.rememberedUser
                val rememberedUserType = params.rememberedUserType
                rememberedUserBiometricsViewState.create(
                    rememberedUserType,
                    rememberedUser,
                    params.avatarModel
                )
            }
            // Reset password needs no remembered user or avatar, so both fields stay null.
            FORM_RESET_PASSWORD -> LoginState(FormKind.RESET_PASSWORD, null, null)
        }
}
