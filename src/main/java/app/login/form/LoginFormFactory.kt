package app.login.form

import android.content.Context
import app.settings.BackgroundColor
import app.settings.LabelFactory
import app.settings.ViewSettings
import app.update.UserProfile
import app.util4.splitFilterJoin
import com.rensatec.glomohybrid.login.R
import configurator.FormLoginConfigurator
import greeting.GreetingFactory
import login.model.BiometricState
import login.model.Button2
import login.model.FormKind
import login.model.LoginState
import login.model.RememberedUserImage
import login.model.RememberedUserState
import login.model.UserType
import user.RememberedUser

class LoginFormFactory(private val context: Context, private val formLoginConfigurator: FormLoginConfigurator) : LoginStateFactory {
  override fun create(
    rememberedUserType: UserType, lastLoggedUser: RememberedUser?, userProfile: UserProfile?,
  ): LoginState {
    val rememberedUserImage =
      RememberedUserImage(image = userProfile?.image, null, name = "${lastLoggedUser?.name} ${lastLoggedUser?.lastName}")
    val primaryButton = Button2(label = LabelFactory.create { backgroundColor = BackgroundColor(text = context.getString(R.string.login_get_into)) })
    val greeting = GreetingFactory.createGreeting(context)
    val name = LabelFactory.create { backgroundColor = BackgroundColor(text = lastLoggedUser?.name.splitFilterJoin("")) }
    val credentialConfig = with(formLoginConfigurator) { inputFieldConfig() }
    val linkButton = formLoginConfigurator.linkButton(R.string.login_forgot_password)
    return LoginState(
      formKind = FormKind.BIOMETRICS, biometricsPermissionRationale = null, rememberedUser = RememberedUserState(
        rememberedUserImage, greeting, name, credentialConfig, linkButton, primaryButton, BiometricState(
          accessButton = Button2(label = LabelFactory.create(LoginAccessBiometricsText(rememberedUserType, this@LoginFormFactory))), enrollmentButton = Button2(
            LabelFactory.create {
              // Only enabled when the remembered user signs in with biometrics
              viewSettings = ViewSettings(enable = rememberedUserType == UserType.BIOMETRICS)
              backgroundColor = BackgroundColor(text = context.getString(R.string.login_access_password))
            },
          ),
          loader = LabelFactory.create(LoginAccessingBiometricsText(this@LoginFormFactory)),
        ), rememberedUserType = rememberedUserType,
      ),
    )
  }
}
