/*
 * Models the action ids to wait for: either one id, or a list where any single present id counts
 * as a match.
 */
package app.action2

sealed class Action2 {
    abstract fun matches(ids: List<String>): Boolean

    data class JustAction(
        val action: String
    ): Action2() {
        override fun matches(ids: List<String>): Boolean = ids.contains(action)
    }

    data class AnyAction(
        val actions: List<String>
    ) : Action2() {
        override fun matches(ids: List<String>): Boolean = actions.any { ids.contains(it) }
    }

    data class ErrorAction(
        val actions: List<String>
    ) : Action2() {
        /**
         * Matches like AnyAction, but ActionTracker treats this type apart from the required
         * actions.
         */
        override fun matches(ids: List<String>): Boolean = actions.any { ids.contains(it) }
    }
}
