/*
 * Koin definition that always returns the same fixed facets URL string, ignoring the scope and
 * parameters.
 */
package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FidoFacetsUrlProvider : Function2<Scope, ParametersHolder, String> {
    override fun invoke(
        scope: Scope, parametersHolder: ParametersHolder
    ): String = "https://fido.facets.example/uaf/facets.uaf"

    companion object {
        val instance: FidoFacetsUrlProvider = FidoFacetsUrlProvider()
    }
}
