/*
 * Creates a KoinServiceHolder whose scopeId is the Int that the caller passes as the first
 * injection parameter.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.action2.KoinServiceHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object IndexedItemFactory : Lambda<KoinServiceHolder>(2), Function2<Scope, ParametersHolder, KoinServiceHolder> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): KoinServiceHolder {
        // If no Int is passed as the first parameter, resolution fails, so every caller must
        // supply one.
        val (value: Int) = params
        return KoinServiceHolder(
            scopeId = value
        )
    }
}
