package app.login.functions

import app.biometric.AuthResult
import app.biometric.BiometricState
import app.reaction.Reaction

/**
 * The biometric login's conditions (LoginReactionBinder's steps): 4 the error leaves no way on but
 * the error screen, 5 a fatal error, 6 a failed biometric authentication, 7 a retry that the
 * screen refused.
 */
class LoginFunctions(val kind: Int) : Reaction.Filter {
    override fun test(data: Any?): Boolean = when (kind) {
        4 -> data is BiometricState.Fatal || data is BiometricState.NetworkUnavailable ||
            data is BiometricState.InactiveAccount
        5 -> data is BiometricState.Fatal
        6 -> data is AuthResult.AuthError
        else -> data == false
    }
}
