package app.di7

import config.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.request.Endpoint.DeleteEndpoint
import app.request.Endpoint.GetEndpoint
import app.request.Endpoint.PostEndpoint
import app.request.Endpoints
import app.util.StringBuilderUtils

class EnrollmentEndpointsFactory : Function2<Scope, ParametersHolder, Endpoints> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Endpoints {
        scope.get<RemoteConfig>().run {
            val customerSubPath = getValue("customerSubPath")
            val login = getValue("login")
            // For example, a sub path "/c" gives "/c/authentication-devices/v0/device-biometrics".
            val basePath = "$customerSubPath/authentication-devices/v0/device-biometrics"
            val host = this.host
            return Endpoints().apply {
                val sanitizePostUri: (String) -> String = { StringBuilderUtils.appendPath(basePath, it) }
                // The enrollment URLs are joined to the base path through appendPath, so slashes
                // are not written by hand here.
                registerInit = PostEndpoint(host, sanitizePostUri("/enrollments"))
                registerFinish = PostEndpoint(host, sanitizePostUri("/enrollments/finalize"))
                // Listing and deleting share the enrollment path and differ only by HTTP method.
                listAuthenticators = GetEndpoint(host, sanitizePostUri("/enrollments"))
                delete = DeleteEndpoint(host, sanitizePostUri("/enrollments"))
                // Both authentication steps post to the same login value from remote config, not
                // under the base path.
                authenticationInit = PostEndpoint(host, login)
                authenticationFinish = PostEndpoint(host, login)
            }
        }
    }

    companion object {
        val instance: EnrollmentEndpointsFactory = EnrollmentEndpointsFactory()
    }
}
