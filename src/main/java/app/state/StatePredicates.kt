package app.state

import app.biometric.BiometricState
import app.reaction.Reaction

/** The biometric login's condition 4 (LoginReactionBinder): biometrics are not enrolled, the error screen tells how. */
class StatePredicates(val kind: Int) : Reaction.Filter {
    override fun test(data: Any?): Boolean = data is BiometricState.NotEnrolled
}
