package app.landing.sections

import landing.AvailabilityState
import app.action2.KoinServiceHolder
import app.util.functional.ValueSupplier
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import org.koin.core.component.KoinScopeComponent
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import app.config2.VersionDataModel
import app.util.AppUtils
import app.landing.sections.ScheduledShutdownChecker

class IndexedProviderBinding(
    private val index: Int,
    private val owner: ScheduledShutdownChecker?,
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

    /**
     * The app's availability on this API level ([index]) from the local app settings: not
     * available (for all or for this level), inside a scheduled shutdown ([owner] tells, when
     * bound), or below the minimum version (an update is needed, the immediate one where the
     * settings offer it); else available.
     */
    override fun get(): AvailabilityState {
        val settings = repository.value.getSettings(SettingsSource.Local)
        val status = settings.value.appStatus.android
        val sdkStatus = status?.bySdk?.firstOrNull { it.sdk == index }
        if (!(sdkStatus?.available ?: status?.available ?: true)) {
            return AvailabilityState.NotAvailable(sdkStatus?.message)
        }
        val shutdown = status?.scheduledShutdown
        if (owner?.transform(shutdown) == true) return AvailabilityState.NotAvailable(shutdown?.message)
        if (!AppUtils.hasEntryAbove(settings, sectionId, index)) return AvailabilityState.Available
        val version = settings.value.appVersion?.delegate as? VersionDataModel
        return AvailabilityState.NotAvailableForUpdate(
            version?.packageId.orEmpty(),
            version?.inAppUpdates?.immediate?.available == true
        )
    }
}
