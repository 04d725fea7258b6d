/*
 * Supplies an EmptyHolder for the StoreOwner binding, taking nothing from the scope or the
 * parameters and building a new one on each call.
 */
package app.di6

import app.store.StoreOwner
import kotlin.jvm.internal.Lambda
import misc.EmptyHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScopedEmptyFactory : Lambda<StoreOwner>(2), Function2<Scope, ParametersHolder, StoreOwner> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): StoreOwner {
        return EmptyHolder()
    }
}
