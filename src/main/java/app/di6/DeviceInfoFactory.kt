/*
 * Builds an IndexedProviderBinding indexed by the device API level, with the first parameter as
 * provider and an owner that is null when none is bound.
 */
package app.di6

import android.os.Build
import app.action2.KoinServiceHolder
import app.landing.sections.IndexedProviderBinding
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceInfoFactory : (Scope, ParametersHolder) -> IndexedProviderBinding {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): IndexedProviderBinding {
        // The typed read requires the first parameter to be a KoinServiceHolder.
        val provider: KoinServiceHolder = param.component1()
        return IndexedProviderBinding(
            index = Build.VERSION.SDK_INT,
            owner = scope.getOrNull(),
            provider = provider
        )
    }
}
