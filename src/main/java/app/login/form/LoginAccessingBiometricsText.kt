/*
 * Sets a Label's text to the localized accessing-biometrics string and leaves its view settings
 * unchanged.
 */
package app.login.form

import app.settings.BackgroundColor
import app.settings.Label
import com.rensatec.glomohybrid.login.R

internal class LoginAccessingBiometricsText(private val context: LoginFormFactory): Function1<Label, Unit> {
    override fun invoke(label: Label) {
        label.text = BackgroundColor(value = context.context.getString(R.string.login_accessing_biometrics))
    }
}
