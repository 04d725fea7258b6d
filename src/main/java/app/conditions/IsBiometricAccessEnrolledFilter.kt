/*
 * Reports enrolment from the supplied StatefulControls, passing when both isCancelled() and
 * isLoading() are true. It passes regardless of them when no context is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.controls.StatefulControls
import user.RememberedUser

class IsBiometricAccessEnrolledFilter(
    val biometric: StatefulControls?
) : ConditionFilter() {
    override val id: String
        get() = "isBiometricAccessEnrolled"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val context = context.findContext() ?: return true
        // A null controls object makes the filter fail.
        return biometric != null && biometric.isCancelled() && biometric.isLoading()
    }
}
