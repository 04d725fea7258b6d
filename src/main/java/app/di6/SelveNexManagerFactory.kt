package app.di6

import selvenex.SelveNexManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ignores the scope and parameters and always builds a fresh SelveNexManager.
 */
internal class SelveNexManagerFactory : (Scope, ParametersHolder) -> SelveNexManager {
    override fun invoke(
        scope: Scope,
        p: ParametersHolder,
    ): SelveNexManager = SelveNexManager()

    /**
     * A shared stateless instance, so definitions need no new allocation.
     */
    companion object {
        val instance = SelveNexManagerFactory()
    }
}
