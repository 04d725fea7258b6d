package app.action2

/**
 * Tracks actions performed on entries and triggers callbacks when necessary.
 */
class ActionTracker {
    val pendingActions = LinkedHashSet<Action2>()
    val values = LinkedHashMap<String, Any?>()

    var onCompleteListener: ((OnCompleteAction) -> Unit)? = null
    var onActionListener: ((PerformedAction) -> Unit)? = null

    // Stores the value for the action and notifies the action listener; once every
    // pending non-error action matches the recorded actions, reports completion
    // and clears the recorded values.
    fun recordAction(value: Any?, action: String) {
        // A repeated action overwrites its earlier value but keeps its original order.
        values[action] = value
        onActionListener?.invoke(
            PerformedAction(
                action,
                values.toMap()
            )
        )
        val actionsPerformed = values.keys.toList()
        val errors = pendingActions.filterIsInstance<Action2.ErrorAction>()
        // While an error action matches, completion never fires and values are kept, so later
        // calls still see the error.
        if (errors.any { it.matches(actionsPerformed) }) {
            return
        }
        pendingActions
            .filter { it !is Action2.ErrorAction }
            .also {
                // With no non-error pending actions, every call completes at once.
                if (it.isNotEmpty()) {
                    it.forEach { action2 ->
                        if (!action2.matches(actionsPerformed)) {
                            return
                        }
                    }
                }
            }

        onCompleteListener?.invoke(
            OnCompleteAction(
                values.toMap()
            )
        )
        // Cleared only after completion, so the next round starts from an empty set of recorded
        // actions.
        values.clear()
    }


}
