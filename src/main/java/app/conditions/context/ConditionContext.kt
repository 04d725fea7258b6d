package app.conditions.context

/** What conditions are checked on: a landing section, shortcut or link with its condition entries. */
abstract class ConditionContext {
    open val conditions: List<String>? = null
}
