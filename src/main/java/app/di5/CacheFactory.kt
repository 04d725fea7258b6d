/*
 * Koin definition function returning a fresh CacheStore on each call; the private constructor
 * leaves INSTANCE as its only instance.
 */
package app.di5

import cache.CacheStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CacheFactory private constructor() : Function2<Scope, ParametersHolder, CacheStore> {

    companion object {
        val INSTANCE = CacheFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): CacheStore = CacheStore()
}
