/*
 * Runs the remembered-user step of the splash: migrates stored user data, reads the remembered
 * user, then initializes the biometric login component with that user's document as login id.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import app.user.MigrateRememberedUserUseCase
import app.user.UserDataRepository
import biometriclogin.BiometricLoginViewModel
import org.koin.core.component.KoinScopeComponent

internal suspend fun SplashGlobalViewModel.loadRememberedUser() {
    val scope =
        (koinHolder as? KoinScopeComponent)?.scope ?: koinHolder.getKoin().scopeRegistry.rootScope

    // Completes before the repository is read.
    scope.get<MigrateRememberedUserUseCase>().load()

    val userDataRepository = scope.get<UserDataRepository>()

    // Without a remembered user the biometric login still runs with an empty id
    val loginId = userDataRepository.load()?.document ?: ""
    // Uses the activity set by runSplashFlow; when resolve returns null, initialization is
    // skipped.
    val biometricLogin = biometricStateObserver.provider.resolve("component-dm-biometriclogin") as BiometricLoginViewModel?
    biometricLogin?.initialize(biometricStateObserver.activity, loginId)
}
