/*
 * Returns true on every call. When a context is found, it first calls onCancel() on the supplied
 * ResultListener as a side effect.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.settings.callback.ResultListener
import user.RememberedUser

class IsGoogleFilter(
    val mobileServices: ResultListener
) : ConditionFilter() {
    override val id: String
        get() = "isGoogle"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() != null) mobileServices.onCancel()
        return true
    }
}
