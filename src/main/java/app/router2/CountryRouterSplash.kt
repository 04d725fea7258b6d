/*
 * Splash routing that can replace the parent's destination with the welcome route. This happens
 * when the app's version name differs from the stored one and a remembered user exists. The
 * welcome route is also the default destination.
 */
package app.router2

import app.detection2.ConfigWrapper
import app.detection2.IsWebViewVersionValidUseCase
import app.user.UserDataRepository

class CountryRouterSplash(
    isWebViewVersionValidUseCase: IsWebViewVersionValidUseCase,
    getRememberedUserUseCase: UserDataRepository,
    lastVersionCheckerUseCase: ConfigWrapper,
) : SplashRouter(isWebViewVersionValidUseCase, getRememberedUserUseCase) {

    val lastVersionChecker: ConfigWrapper = lastVersionCheckerUseCase

    val welcomeRoute: WelcomeRoute = WelcomeRoute

    private val userDataRepository: UserDataRepository = getRememberedUserUseCase

    /**
     * The parent's destination is always computed first, even when the welcome route then replaces
     * it.
     */
    override suspend fun computeDestination(): Route {
        val navigation = super.computeDestination()
        return if (shouldNavigateToWelcome()) welcomeRoute else navigation
    }

    override val defaultDestination: Route
        get() = welcomeRoute

    suspend fun shouldNavigateToWelcome(): Boolean {
        // A changed version name is stored before the welcome check runs.
        with(lastVersionChecker.versionStorage) {
            val storedVersionName = this.storedVersionName
            val versionName = getVersionName()
            // With equal names this returns false. Otherwise the new name is saved first, so the
            // next call returns false until the version changes again.
            if (storedVersionName.compareTo(versionName) == 0) {
                return false
            }
            this.storedVersionName = versionName
        }
        // Only a non-null remembered user leads to the welcome screen.
        return userDataRepository.load() != null
    }
}
