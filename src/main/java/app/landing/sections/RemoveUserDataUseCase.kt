package app.landing.sections

import app.action2.KoinServiceHolder
import app.push.salesforce.SalesforcePushProvider
import app.security.DeviceIdStore
import app.melvavo.store.TotpTokenStore
import app.util.functional.SuspendScopedAction
import auth.AuthInstanceManager
import backend.AppBackendInvocationMode
import biometriclogin.BiometricLoginViewModel
import core.dispatchers.AnalyticsDispatchers
import core.dispatchers.DefaultAnalyticsDispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import landing.LandingHost
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import push.firebase.impl.FirebasePushProvider
import melvavo.tokenstore.MeldaRenStore
import storage.SharedPreferencesStore
import user.UserProfileConfiguration
import user.storage.UserDataSource

/**
 * Clears in-memory and persistent caches of user data.
 */
class RemoveUserDataUseCase(
    private val provider: KoinServiceHolder
) : SuspendScopedAction<LandingHost, Unit> {

    private val dispatchers: AnalyticsDispatchers = DefaultAnalyticsDispatchers()
    private val biometricLoginViewModel: BiometricLoginViewModel? by lazy { provider.getKoin().getOrNull() }
    private val preferencesStore: SharedPreferencesStore? by lazy { provider.getKoin().getOrNull() }
    private val authInstanceManager: AuthInstanceManager? by lazy { provider.getKoin().getOrNull() }
    private val deviceInfo: DeviceIdStore by provider.inject()
    private val commercialNotifier: SalesforcePushProvider? by lazy { provider.getKoin().getOrNull() }
    // The TOTP store is resolved separately in clearStores with the user's parameters.
    private val cleaners = provider.getKoin().getAll<UserDataSource>().filterNot {
        it is TotpTokenStore
    }
    private val manualNotifier: FirebasePushProvider? by lazy { provider.getKoin().getOrNull() }

    private suspend fun unrollCommercialNotification() {
        runCatching {
            commercialNotifier?.isSupported()
        }
    }

    private suspend fun unrollManualFirebaseNotification() {
        runCatching {
            manualNotifier?.let { it.isSupported() }
        }
    }

    private suspend fun clearStores(userData: UserProfileConfiguration?) {
        // Resolved per call with the current profile, which may be null. If no TOTP store is
        // registered, the lookup yields null and nothing is cleared.
        val tokenStore = provider.getKoin().getOrNull<TotpTokenStore> {
            parametersOf(userData)
        }
        withContext(dispatchers.defaultDispatcher()) {
            cleaners.forEach {
                it.clear()
            }
            tokenStore?.clear()
        }
        // Keyed by the remembered user (its store reads the user id from it), which is null when
        // there is no profile. Unlike the other stores, it is cleared on the caller's context.
        provider.getKoin().getOrNull<MeldaRenStore> {
            parametersOf(userData?.rememberedUser)
        }?.clear()
    }

    override suspend fun execute(landingHost: LandingHost) {
        val userData = landingHost.userProfile
        val deviceId = deviceInfo.getDeviceId()
        // Stores are cleared before the activity check, so a repeated call still wipes them before
        // it throws.
        clearStores(userData)
        // The activity can be taken only once.
        val activity = landingHost.activity ?: throw IllegalAccessException("Value already has been read")
        landingHost.activity = null
        // A failing biometric check does not stop the remaining cleanup.
        runCatching {
            biometricLoginViewModel?.checkAuthenticatorsRemoved(
                activity
            )
        }
        coroutineScope {
            // The auth instance reset runs only when preferencesStore is absent or this call yields null.
            preferencesStore?.setSideEffectsByUnrollState(AppBackendInvocationMode.Operative) {

            } ?: authInstanceManager?.resetScopeToDefault()
        }
        coroutineScope {
            // Push providers are touched only when a device id exists. Their failures are
            // swallowed.
            deviceId?.let {
                unrollCommercialNotification()
                unrollManualFirebaseNotification()
            }
        }
    }
}
