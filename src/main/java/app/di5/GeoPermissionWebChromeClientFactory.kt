/*
 * Koin definition producing a new GeoPermissionWebChromeClient per call, taking nothing from the
 * scope or the parameters.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.web2.GeoPermissionWebChromeClient

object GeoPermissionWebChromeClientFactory : (Scope, ParametersHolder) -> GeoPermissionWebChromeClient {
    override fun invoke(scope: Scope, params: ParametersHolder): GeoPermissionWebChromeClient = GeoPermissionWebChromeClient()
}
