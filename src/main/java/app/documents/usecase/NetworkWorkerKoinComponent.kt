@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.documents.usecase

import com.rensatec.glomohybrid.documents.common.model.LocalFile
import app.util.functional.Transformer
import network2.NetworkClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class NetworkWorkerKoinComponent(val networkWorker: NetworkClient) : KoinComponent {

    // Resolved on every access, from the component's own scope if it has one, else from the root scope
    val localFileOpenerUseCase: Transformer<LocalFile, Boolean>
        get() {
            val component: KoinComponent = this
            // A component that is a KoinScopeComponent supplies its own scope; every other component falls back
            // to the Koin root scope.
            val scope = if (component is KoinScopeComponent) component.scope else getKoin().scopeRegistry.rootScope
            @Suppress("UNCHECKED_CAST")
            return scope.get<Any>(LocalFileOpenerUseCase::class, null, null) as Transformer<LocalFile, Boolean>
        }

    /** Resolves [T] from the root scope with the [parameters] given (this component's network worker), as [R]. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Any, R> getRootScope(noinline parameters: () -> ParametersHolder): R =
        getKoin().scopeRegistry.rootScope.get<T>(parameters = parameters) as R
}
