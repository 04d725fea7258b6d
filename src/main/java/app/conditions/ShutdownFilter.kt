package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

/**
 * The "shutdown" condition: a section, shortcut or link that names it is switched off (never
 * shown); one that doesn't name it passes.
 */
class ShutdownFilter : ConditionFilter() {
    override val id: String
        get() = "shutdown"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean =
        context.findContext() == null
}
