/*
 * With a context, passes only if the controls exist, report isCancelled() and do not report
 * isLoading(). Without a context it passes.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.controls.StatefulControls
import user.RememberedUser

class IsBiometricAccessNotEnrolledFilter(
    val biometric: StatefulControls?
) : ConditionFilter() {
    override val id: String
        get() = "isBiometricAccessNotEnrolled"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        // Differs from the enrolled check only by negating isLoading(); null controls fail.
        return if (context.findContext() != null) biometric != null && biometric.isCancelled() && !biometric.isLoading()
        else true
    }
}
