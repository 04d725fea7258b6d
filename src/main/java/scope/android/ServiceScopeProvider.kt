/*
 * Supplies the Koin scope for an Android service. The scope is keyed by the service's describe()
 * id and tied to its class scope, with the service as its source.
 */
package scope.android

import android.app.Service
import org.koin.android.ext.android.getKoin
import app.koin2.describe
import app.koin2.toClassScope
import org.koin.core.scope.Scope

class ServiceScopeProvider(
    private val service: Service,
) : () -> Scope {
    override fun invoke(): Scope {
        // Throws IllegalStateException at once when the service does not implement
        // AndroidScopeComponent.
        check(service is AndroidScopeComponent) { "Service should implement AndroidScopeComponent" }

        with(service) {
            val koin = getKoin()
            val scopeId = describe()
            // Reuse the scope already registered for this service, otherwise create it
            return koin.getScopeOrNull(scopeId) ?: koin.createScope(describe(), toClassScope(), this)
        }
    }
}
