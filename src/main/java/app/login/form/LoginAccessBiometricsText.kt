/*
 * Sets a Label to the localized access-biometrics string and shows it only when the remembered
 * user type is RegularRememberedUser, using GONE for every other type.
 */
package app.login.form

import app.settings.BackgroundColor
import app.settings.Label
import app.settings.ViewSettings
import com.rensatec.glomohybrid.login.R
import app.settings.Visibility
import login.model.RememberedUserType

internal class LoginAccessBiometricsText(private val rememberedUserType: RememberedUserType, private val context: LoginFormFactory): Function1<Label, Unit> {
    override fun invoke(label: Label) {
        // Only shown for users remembered with biometrics
        label.viewSettings = ViewSettings(visibility = if (RememberedUserType.RegularRememberedUser == rememberedUserType) Visibility.VISIBLE else Visibility.GONE)
        // The text is set whatever the visibility, so a hidden label still holds the string.
        label.text = BackgroundColor(value = context.context.getString(R.string.login_access_biometrics))
    }
}
