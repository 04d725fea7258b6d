/*
 * Turns the requested login form kind into a LoginState by delegating to the factory for that
 * kind. Remembered-user and biometric forms are built from the remembered user and avatar, the
 * credentials form is read from configuration, and reset password gets a fixed state with no user
 * data.
 */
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

    override fun transform(params: LoginAccessStateParam): LoginState =
        when (params.loginViewType) {
            FormKind.CREDENTIALS -> credentialsViewState.credentialsState.value
            FormKind.REMEMBERED_USER -> {
                val rememberedUser = params.userRememberedUser
                rememberedUserViewState.buildForm(rememberedUser, params.avatarModel)
            }
            FormKind.BIOMETRICS -> {
                val rememberedUser = params.userRememberedUser
                val rememberedUserType = params.rememberedUserType
                rememberedUserBiometricsViewState.create(
                    rememberedUserType,
                    rememberedUser,
                    params.avatarModel
                )
            }
            FormKind.RESET_PASSWORD -> LoginState(FormKind.RESET_PASSWORD, null, null)
        }
}
