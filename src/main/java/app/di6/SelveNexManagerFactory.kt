package app.di6

import selvenex.SelveNexManager
import uu0.ParametersHolder
import xu0.Scope

/**
 * Ignores the scope and parameters and always builds a fresh SelveNexManager.
 */
class SelveNexManagerFactory : (Scope, ParametersHolder) -> SelveNexManager {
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
