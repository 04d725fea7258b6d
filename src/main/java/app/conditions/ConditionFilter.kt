package app.conditions

import app.conditions.context.ConditionContext

/**
 * A [Condition] that applies only where the context names it: a condition entry that is its
 * [id], or its id followed by ':' and the condition's value (as in "maxSDKAndroid:30").
 */
abstract class ConditionFilter : Condition {

    /** This context when one of its conditions names this filter; else null (the filter passes). */
    fun ConditionContext.findContext(): ConditionContext? =
        takeIf { conditions?.any { it == id || it.startsWith("$id:") } == true }

    @JvmName("findContextOf")
    fun findContext(context: ConditionContext): ConditionContext? = context.findContext()
}
