/*
 * Pairs an ActionType2 action with a map of its configuration values.
 */
package app.config2

data class OperativeParams(
    val action: ActionType2,
    val config: Map<String, Any>,
)
