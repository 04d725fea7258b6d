package app.landing.sections

import landing.AvailabilityState
import app.action2.KoinServiceHolder
import app.util.functional.ValueSupplier
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinScopeComponent
import appsettings.AppSettingsRepository

class IndexedProviderBinding(
    private val index: Int,
    private val owner: SectionOwner?,
    provider: KoinServiceHolder,
) : ValueSupplier<AvailabilityState> {
    private val sectionId = 374923270

    // The landing view model (tu.LandingViewModel's init) reads the access inputs under these names.
    internal val configStore get() = repository
    internal val versionCode get() = index
    internal val restrictionChecker get() = owner
    internal val appVersionName get() = sectionId

    /**
     * Resolved once, under a lock, on first access. The provider's own scope is preferred when it
     * has one, and the global container is the fallback. Resolution fails if neither has a
     * binding.
     */
    private val repository: Lazy<AppSettingsRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (provider is KoinScopeComponent) {
                provider.scope.get<AppSettingsRepository>()
            } else {
                provider.getKoin().get<AppSettingsRepository>()
            }
        }
}
