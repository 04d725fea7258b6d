package app.login.form

import android.content.Context
import app.settings.BackgroundColor
import app.settings.LabelFactory
import app.update.UserProfile
import app.util4.splitFilterJoin
import com.rensatec.glomohybrid.login.R
import configurator.FormLoginConfigurator
import greeting.GreetingFactory
import login.model.Button2
import login.model.FormKind
import login.model.LoginState
import login.model.RememberedUserImage
import login.model.RememberedUserState
import login.model.UserType
import user.RememberedUser

class RememberedUserFormFactory(private val context: Context, private val formLoginConfigurator: FormLoginConfigurator) : FormFactory {
  override fun buildForm(lastLoggedUser: RememberedUser?, userProfile: UserProfile?): LoginState {
    return LoginState(
      formKind = FormKind.REMEMBERED_USER, biometricsPermissionRationale = null, rememberedUser = RememberedUserState(
        RememberedUserImage(image = userProfile?.image, null, name = "${lastLoggedUser?.name} ${lastLoggedUser?.lastName}"),
        greeting = GreetingFactory.createGreeting(context),
        name = LabelFactory.create { backgroundColor = BackgroundColor(text = lastLoggedUser?.name.splitFilterJoin("")) },
        credential = formLoginConfigurator.inputFieldConfig().copy(hasFocus = true),
        passwordButton = formLoginConfigurator.linkButton(R.string.login_forgot_password),
        loginButton = Button2(label = LabelFactory.create { backgroundColor = BackgroundColor(text = context.getString(R.string.login_get_into)) }),
        null,
        rememberedUserType = UserType.CREDENTIALS,
      ),
    )
  }
}
