package channels

import androidx.biometric.BiometricPrompt
import app.reaction.Reaction
import biometric.AuthenticationResult

/**
 * A condition of a biometric component's reactions ([owner] is the component): 12 lets through the
 * prompt's answer where the user took its negative button (the soft-token way in).
 */
class ReactionCondition(val owner: Any, val kind: Int) : Reaction.Filter {
    override fun test(data: Any?): Boolean =
        data is AuthenticationResult.Error && data.code == BiometricPrompt.ERROR_NEGATIVE_BUTTON
}
