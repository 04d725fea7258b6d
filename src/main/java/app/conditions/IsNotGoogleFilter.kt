/*
 * With a context, calls onCancel() on the ResultListener and fails, so it never passes once a
 * context is found. Without a context it passes.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.settings.callback.ResultListener
import user.RememberedUser

class IsNotGoogleFilter(
    val mobileServices: ResultListener
) : ConditionFilter() {
    override val id = "isNotGoogle"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        return if (context.findContext() != null) {
            mobileServices.onCancel()
            false
        }
        else true
    }
}
