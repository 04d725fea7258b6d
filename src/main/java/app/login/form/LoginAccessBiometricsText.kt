package app.login.form

import app.settings.BackgroundColor
import app.settings.Label
import app.settings.ViewSettings
import com.rensatec.glomohybrid.login.R
import login.model.UserType

internal class LoginAccessBiometricsText(private val rememberedUserType: UserType, private val context: LoginFormFactory): Function1<Label, Unit> {
    override fun invoke(label: Label) {
        // Only shown for users remembered with biometrics
        label.visibility = ViewSettings(visible = UserType.BIOMETRICS == rememberedUserType)
        label.backgroundColor = BackgroundColor(label = context.context.getString(R.string.login_access_biometrics))
    }
}
