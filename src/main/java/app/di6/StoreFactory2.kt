/*
 * Creates a fresh MutableCounter on every invocation, so each resolution starts from its own
 * counter object.
 */
package app.di6

import login6.MutableCounter
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreFactory2 : Lambda<MutableCounter>(2), Function2<Scope, ParametersHolder, MutableCounter> {
    override fun invoke(scope: Scope, params: ParametersHolder): MutableCounter {
        return MutableCounter()
    }

    companion object {
        @JvmField
        val INSTANCE: StoreFactory2 = StoreFactory2()
    }
}
