package app.landing.sections

import device.DeviceInfoRepository
import app.action2.KoinServiceHolder
import app.util.functional.ValueSupplier
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinScopeComponent

internal class TokenProviderBinding(
    provider: KoinServiceHolder,
) : ValueSupplier<Boolean> {
    /**
     * Resolved once, on first use and under a lock. A scoped provider supplies the repository from
     * its own scope; otherwise the global Koin container is used.
     */
    internal val tokenProvider: Lazy<DeviceInfoRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (provider is KoinScopeComponent) {
            provider.scope.get<DeviceInfoRepository>()
        } else {
            provider.getKoin().get<DeviceInfoRepository>()
        }
    }

    /** Whether the e-commerce cards can be offered on this device (false when it can't tell). */
    override fun get(): Boolean = tokenProvider.value.isSdkOnEcommerce(false)
}
