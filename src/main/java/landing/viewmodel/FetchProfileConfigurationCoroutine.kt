/*
 * Reloads login data and the first-load flag, then takes one of two paths. If either value
 * changed, it rebuilds authentication parameters from the current app access and refreshes state.
 * If neither changed, it refreshes configuration and records the result as the retry flag.
 * Analytics, empty-state handling, update checks and fetch tracking are launched as separate
 * coroutines, and source observation resumes at the end on both paths.
 */
package landing.viewmodel

import tu.LandingViewModel
import androidx.lifecycle.viewModelScope
import app.landing2.AuthenticationParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import landing.AvailabilityState
import landing.LandingLightAccessParams

internal suspend fun CoroutineScope.fetchProfileConfiguration(lvm: LandingViewModel) {
    val nextLoginData = lvm.compositionConfigRepository.execute(true)
    val nextIsFirstLoad = lvm.homeContentRepository.tokenProvider.value.isSdkOnEcommerce(true)

    val landingLightAccessParams = LandingLightAccessParams(nextLoginData, lvm.landingState)

    // Launched in the receiver scope, so analytics run alongside the rest of this function rather
    // than blocking it.
    launch { lvm.getHomeAnalytics.execute(nextLoginData.getUserType()) }

    // Because the null check comes first, currentLoginData() is called only once loginData is
    // non-null. A null user id on both sides counts as unchanged.
    val isLoginDataChanged =
        lvm.loginData == null || lvm.currentLoginData().rememberedUser?.userId != nextLoginData.rememberedUser?.userId
    if (isLoginDataChanged) {
        lvm.loginData = nextLoginData
    }
    val isFirstLoadChanged = nextIsFirstLoad != lvm.isFirstLoad
    // The flag is stored whether or not it changed, so the comparison above must run before this
    // assignment.
    lvm.isFirstLoad = nextIsFirstLoad

    if (isLoginDataChanged || isFirstLoadChanged) {
        val appAccessState = when (val appAccess = lvm.appAccess) {
            AvailabilityState.Available -> AuthenticationParams.AppAccessState.Granted
            is AvailabilityState.NotAvailable -> AuthenticationParams.AppAccessState.Denied
            is AvailabilityState.NotAvailableForUpdate -> AuthenticationParams.AppAccessState.UpdateRequired(
                appAccess.packageId,
            )
        }
        val resolvedLoginMethod = lvm.resolveVisualizationMode()
        val authenticationParams = AuthenticationParams(
            appAccessState,
            loginMethod = resolvedLoginMethod,
        )

        // handleEmptyState runs in viewModelScope, so refreshState below may start before it
        // finishes.
        lvm.viewModelScope.launch { lvm.handleEmptyState(authenticationParams) }
        lvm.refreshState(nextLoginData, lvm.isRetry)
    } else {
        val isRefreshing = lvm.configRepository.transform(landingLightAccessParams)
        // Storing the transform result in isRetry lets a later changed pass hand it to
        // refreshState.
        lvm.isRetry = isRefreshing
        lvm.viewModelScope.launch { lvm.checkFlexibleUpdates(isInRefresh = isRefreshing) }
        val isInRefresh = lvm.isRetry
        lvm.viewModelScope.launch { lvm.trackFetch(withSkeleton = isInRefresh) }
    }
    lvm.observeSources()
}
