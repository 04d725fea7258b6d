package app.di5

import app.koin.params.ParametersHolder
import app.koin.scope.Scope
import app.web2.GeoPermissionWebChromeClient

object GeoPermissionWebChromeClientFactory : (Scope, ParametersHolder) -> GeoPermissionWebChromeClient {
    /**
     * Ignores scope and parameters, so each resolution builds a fresh client with no dependencies.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GeoPermissionWebChromeClient = GeoPermissionWebChromeClient()
}
