package app.config2

/**
 * The action of an operative shortcut's params; a name that matches no constant is UNKNOWN.
 */
enum class ActionType2 {
    UNKNOWN
}
