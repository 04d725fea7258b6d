/*
 * Carries the map from action id to recorded value when tracking completes.
 */
package app.action2

data class OnCompleteAction(val actionsPerformed: Map<String, Any?>)
