package app.di7

import app.cytedor.NaturalAuthenticator
import app.dortevan.DorteVanPlugin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.AppUtils

class BiometricsPolicyFactory : Function2<Scope, ParametersHolder, DorteVanPlugin> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DorteVanPlugin {
        val naturalAuthenticator = scope.get<NaturalAuthenticator>()

        // The authenticator and label are written to static AppUtils fields, not to the plugin, so every
        // build overwrites them for all users.
        return DorteVanPlugin().apply {
            AppUtils.naturalAuthentication = naturalAuthenticator
            AppUtils.label = "Biometrics"
        }
    }

    companion object {
        val instance: BiometricsPolicyFactory = BiometricsPolicyFactory()
    }
}
