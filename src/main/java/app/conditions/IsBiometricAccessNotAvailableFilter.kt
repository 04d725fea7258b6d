/*
 * Negates the enrolled check. With a context it passes unless the controls exist and report both
 * isCancelled() and isLoading(); without a context it passes.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.controls.StatefulControls
import user.RememberedUser

class IsBiometricAccessNotAvailableFilter(
    val biometric: StatefulControls?
) : ConditionFilter() {
    override val id: String
        get() = "isBiometricAccessNotAvailable"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        // A null controls object therefore makes this filter pass.
        return if (context.findContext() != null) !(biometric != null && biometric.isCancelled() && biometric.isLoading())
        else true
    }
}
