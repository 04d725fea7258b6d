package app.conditions

import app.biometric.AuthResult
import app.biometric.BiometricState
import app.reaction.Reaction

/**
 * The biometric login's conditions on a biometric error or result (LoginReactionBinder's steps):
 * 4 the error leaves no way on but the error screen, 5 a friendly fraud, 6 a signed-in result,
 * 7 one more try is allowed, 8 a retry asked for while biometrics are still to be tried.
 */
class ErrorConditions(val kind: Int) : Reaction.Filter {
    override fun test(data: Any?): Boolean = when (kind) {
        4 -> data is BiometricState.Fatal || data is BiometricState.NetworkUnavailable ||
            data is BiometricState.InactiveAccount
        5 -> data is BiometricState.FriendlyFraud
        6 -> data is AuthResult.Success
        7 -> data is BiometricState.Retry
        else -> data != false
    }
}
