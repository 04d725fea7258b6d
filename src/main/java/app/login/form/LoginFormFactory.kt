/*
 * Builds the biometric login screen state for a remembered user. It collects an avatar, greeting,
 * name label, password field, forgot-password link and sign-in button, then nests them in a
 * RememberedUserState whose BiometricState holds a biometrics button, a password-access button and
 * a label from LoginAccessingBiometricsText. The caller's rememberedUserType goes both into the
 * biometrics button text and into the state itself.
 */
package app.login.form

import android.content.Context
import app.settings.BackgroundColor
import app.settings.LabelFactory
import app.settings.ViewSettings
import app.update.UserProfile
import app.util4.splitFilterJoin
import com.rensatec.glomohybrid.login.R
import app.login3.FormLoginConfigurator
import greeting.GreetingFactory
import login.model.BiometricState
import login.model.Button
import login.model.FormKind
import login.model.LoginState
import login.model.RememberedUserImage
import login.model.RememberedUserState
import login.model.RememberedUserType
import user.RememberedUser

class LoginFormFactory(val context: Context, private val formLoginConfigurator: FormLoginConfigurator) : LoginStateFactory {
  override fun create(
    rememberedUserType: RememberedUserType, lastLoggedUser: RememberedUser?, userProfile: UserProfile?,
  ): LoginState {
    // The avatar is null when no profile is passed, and the accompanying text joins username and
    // last name with a space.
    val rememberedUserImage =
      RememberedUserImage(userProfile?.avatar, null, "${lastLoggedUser?.username} ${lastLoggedUser?.lastName}")
    val primaryButton = Button(label = LabelFactory.create { text = BackgroundColor(value = context.getString(R.string.login_get_into)) })
    val greeting = GreetingFactory.createGreeting(context)
    val name = LabelFactory.create { text = BackgroundColor(value = lastLoggedUser?.username.splitFilterJoin("")) }
    // Passed through as configured, whereas RememberedUserFormFactory gives a copy with hasFocus
    // set to true.
    val credentialConfig = formLoginConfigurator.passwordField
    val linkButton = formLoginConfigurator.createForgotPasswordButton(R.string.login_forgot_password)
    // FormKind.BIOMETRICS selects this layout, and the second argument is null, as in the
    // password-only form.
    return LoginState(
      FormKind.BIOMETRICS, null, RememberedUserState(
        rememberedUserImage, greeting, name, credentialConfig, linkButton, primaryButton, BiometricState(
          Button(label = LabelFactory.create(LoginAccessBiometricsText(rememberedUserType, this@LoginFormFactory))), Button(
            LabelFactory.create {
              // Only enabled when the remembered user signs in with biometrics
              viewSettings = ViewSettings(enable = rememberedUserType == RememberedUserType.RegularRememberedUser)
              text = BackgroundColor(value = context.getString(R.string.login_access_password))
            },
          ),
          LabelFactory.create(LoginAccessingBiometricsText(this@LoginFormFactory)),
        ), rememberedUserType = rememberedUserType,
      ),
    )
  }
}
