package action

/**
 * Names an action that a component emits, typed by the data that goes with it. Keys with the same
 * id are the same action.
 */
data class ActionKey<T>(@JvmField val id: String) {
    val key: String get() = id
    val name: String get() = id
    val label: String get() = id
}
