package landing.mapper

import android.content.Context
import app.landing2.AuthenticationParams
import app.settings.BackgroundColor
import app.settings.SettingsValueFactory
import com.rensatec.glomohybrid.landing.R
import landing.access.LandingAccessButton

/**
 * The landing header's access button: the login's text for the header's way of signing in (with
 * biometrics, else the plain log in), under the login navigation id. Held nowhere; written from
 * its caller, LandingAdapter.
 */
object AccessButtonMapper {
    fun toButton(params: AuthenticationParams, context: Context): LandingAccessButton {
        val text = context.getString(
            if (params.loginMethod == AuthenticationParams.Type.BIOMETRIC) R.string.login_access_biometrics
            else R.string.login_get_into
        )
        return LandingAccessButton(SettingsValueFactory.label { this.text = BackgroundColor(text) })
    }
}
