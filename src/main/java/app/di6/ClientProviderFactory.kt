/*
 * Koin definition that builds a LoginFormConfig from the Android context and the
 * FormLoginConfigurator resolved from the same scope; it ignores any parameters.
 */
package app.di6

import org.koin.android.ext.koin.androidContext
import app.login.form.LoginFormConfig
import app.login3.FormLoginConfigurator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientProviderFactory {

    val instance: Scope.(ParametersHolder) -> LoginFormConfig = {
        LoginFormConfig(
            context = androidContext(),
            formLoginConfigurator = get<FormLoginConfigurator>()
        )
    }

}
