/*
 * Decides whether the light-access landing applies: the profile's resolved segment must have
 * lightAccess true, the header must show a biometric login carrying a biometric credential, and
 * the shared SessionState must report loggedIn. The flag is cleared whenever it is read.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.landing.sections

import app.action2.KoinServiceHolder
import app.landing2.AuthenticationParams
import app.session.SessionState
import app.util.functional.Transformer
import landing.LandingLightAccessParams
import org.koin.core.component.KoinScopeComponent
import segments.SegmentResolver

internal class BiometricSyncCheck(provider: KoinServiceHolder) :
  Transformer<LandingLightAccessParams, Boolean> {

  private val landingConfigLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    // Uses the holder's own scope when it is a KoinScopeComponent and the root scope otherwise.
    // The lookup runs once, on first use.
    val scope = if (provider is KoinScopeComponent) provider.scope else provider.getKoin().scopeRegistry.rootScope
    scope.get<SegmentResolver>()
  }

  private val biometricPromptLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    val scope = if (provider is KoinScopeComponent) provider.scope else provider.getKoin().scopeRegistry.rootScope
    scope.get<SessionState>()
  }

  override fun transform(params: LandingLightAccessParams): Boolean {
    val landingConfig = landingConfigLazy.value.resolveSegment(params.userProfile)
    if (landingConfig?.lightAccess != true) return false

    val isBiometricLogin =
      params.header.loginMethod == AuthenticationParams.Type.BIOMETRIC &&
          params.header.credential is AuthenticationParams.Credential.Biometric

    if (isBiometricLogin) {
      val sessionState = biometricPromptLazy.value
      // Returns the flag as it was, then sets it to false, so after one true answer later calls
      // give false until something sets loggedIn again.
      return sessionState.loggedIn.also { sessionState.loggedIn = false }
    }
    return false
  }
}
