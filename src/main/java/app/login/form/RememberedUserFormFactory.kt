/*
 * Builds the password-only login state for a remembered user. It fills the same slots as
 * LoginFormFactory, but biometricState is null and the user type is always PasswordInput, whatever
 * the remembered user's own type is.
 */
package app.login.form

import android.content.Context
import app.settings.BackgroundColor
import app.settings.LabelFactory
import app.update.UserProfile
import app.util4.splitFilterJoin
import com.rensatec.glomohybrid.login.R
import app.login3.FormLoginConfigurator
import greeting.GreetingFactory
import login.model.Button
import login.model.FormKind
import login.model.LoginState
import login.model.RememberedUserImage
import login.model.RememberedUserState
import login.model.RememberedUserType
import user.RememberedUser

class RememberedUserFormFactory(private val context: Context, private val formLoginConfigurator: FormLoginConfigurator) : FormFactory {
  override fun buildForm(lastLoggedUser: RememberedUser?, userProfile: UserProfile?): LoginState {
    return LoginState(
      FormKind.REMEMBERED_USER, null, RememberedUserState(
        RememberedUserImage(userProfile?.avatar, null, "${lastLoggedUser?.username} ${lastLoggedUser?.lastName}"),
        greeting = GreetingFactory.createGreeting(context),
        userName = LabelFactory.create { text = BackgroundColor(value = lastLoggedUser?.username.splitFilterJoin("")) },
        passwordInputFieldConfig = formLoginConfigurator.passwordField.copy(hasFocus = true),
        rememberPassword = formLoginConfigurator.createForgotPasswordButton(R.string.login_forgot_password),
        primaryButton = Button(label = LabelFactory.create { text = BackgroundColor(value = context.getString(R.string.login_get_into)) }),
        biometricState = null,
        rememberedUserType = RememberedUserType.PasswordInput,
      ),
    )
  }
}
