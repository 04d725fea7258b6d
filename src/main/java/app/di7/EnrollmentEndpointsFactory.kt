/*
 * Builds the Endpoints set from remote config. Four enrollment endpoints sit under a shared
 * device-biometrics path on the configured API host, and two login endpoints share one path.
 * Config values are read on each call, so a config change shows only in Endpoints built later.
 */
package app.di7

import remoteconfig.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.request.Endpoint.DeleteEndpoint
import app.request.Endpoint.GetEndpoint
import app.request.Endpoint.PostEndpoint
import app.request.Endpoints
import util.appendPath

class EnrollmentEndpointsFactory : Function2<Scope, ParametersHolder, Endpoints> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Endpoints {
        scope.get<RemoteConfig>().run {
            val customerSubPath = getValue("customerSubPath")
            val login = getValue("login")
            // For a customerSubPath of "/cust", basePath becomes
            // "/cust/authentication-devices/v0/device-biometrics".
            val basePath = "$customerSubPath/authentication-devices/v0/device-biometrics"
            val host = this.apiUrls
            return Endpoints().apply {
                // Joins basePath with each suffix through appendPath, for the GET and DELETE
                // endpoints as well.
                val sanitizePostUri: (String) -> String = { basePath.appendPath(it) }
                registerInitEndpoint = PostEndpoint(host, sanitizePostUri("/enrollments"))
                registerFinishEndpoint = PostEndpoint(host, sanitizePostUri("/enrollments/finalize"))
                // List, delete and enrollment init share one path and differ only in HTTP method.
                listEndpoint = GetEndpoint(host, sanitizePostUri("/enrollments"))
                deleteEndpoint = DeleteEndpoint(host, sanitizePostUri("/enrollments"))
                // Auth init and finish both post to the login value as given, without basePath.
                authInitEndpoint = PostEndpoint(host, login)
                authFinishEndpoint = PostEndpoint(host, login)
            }
        }
    }

    companion object {
        val instance: EnrollmentEndpointsFactory = EnrollmentEndpointsFactory()
    }
}
