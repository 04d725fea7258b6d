/*
 * Looks up a device access checker through Koin, using the holder's own scope when it is a scope
 * component and the root scope otherwise. Each report reads that checker and dispatches on the
 * component's id to one of two channels.
 */
package component.status

import app.action2.KoinServiceHolder
import app.biometry.DeviceAccessChecker
import app.channel.reaction.dispatch
import authentication.AuthenticationKeys
import biometric.AuthenticationResult
import biometric.BiometricAuthPrompt
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

/**
 * [StatusReporter] bound to a specific [componentId].
 *
 * When the access check allows it, dispatches to [AuthenticationKeys.INIT_AUTHENTICATION_KEY];
 * otherwise dispatches [AuthenticationResult.Success] to [BiometricAuthPrompt.KEY].
 */
class ComponentStatusReporter(
    provider: KoinServiceHolder,
    private val componentId: String,
) : StatusReporter {

    /**
     * Resolved once, at construction, so a missing binding makes the constructor fail, not
     * reportStatus.
     */
    @OptIn(KoinInternalApi::class)
    private val statusService: DeviceAccessChecker = when (provider) {
        is KoinScopeComponent -> provider.scope
        else -> GlobalContext.get().scopeRegistry.rootScope
    }.get()

    override fun reportStatus() {
        val biometricEnabled = statusService.get()
        // The two branches cover both Boolean values, so each call dispatches exactly once.
        when {
            biometricEnabled -> componentId.dispatch(
                channelName = AuthenticationKeys.INIT_AUTHENTICATION_KEY,
                payload = null,
            )
            !biometricEnabled -> componentId.dispatch(
                channelName = BiometricAuthPrompt.KEY,
                payload = AuthenticationResult.Success,
            )
        }
    }
}
