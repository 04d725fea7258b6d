/*
 * Builds the credentials LoginState from a credentials state holding the get-into button, the
 * forgot-password button and the configurator's fields. Both are computed once, on first access.
 */
package app.login.form

import android.content.Context
import app.settings.BackgroundColor
import app.settings.textSettings
import com.rensatec.glomohybrid.login.R
import app.login3.FormLoginConfigurator
import login.model.Button
import login.model.FormKind
import login.model.LoginCredentialsState
import login.model.LoginState

class LoginFormConfig(val context: Context, val formLoginConfigurator: FormLoginConfigurator) {

    /**
     * Must stay lazy, because forgotPasswordState is declared below and an eager initializer would
     * read it before it is assigned.
     */
    val credentialsState: Lazy<LoginState> = lazy {
        LoginState(
            FormKind.CREDENTIALS,
            forgotPasswordState.value,
            null,
        )
    }

    val forgotPasswordState: Lazy<LoginCredentialsState> = lazy {
        LoginCredentialsState(
            loginButton = Button(label = textSettings {
                text = BackgroundColor(value = context.getString(R.string.login_get_into))
            }),
            rememberPassword  =  formLoginConfigurator.createForgotPasswordButton(R.string.login_forgot_password),
            inputs  = formLoginConfigurator.fields
        )
    }
}
