package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

/**
 * A condition that a landing section, shortcut or action may name in its conditions (by [id]);
 * it is met or not for the [ConditionContext] that names it and the remembered user.
 */
interface Condition {
    val id: String

    suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean
}
