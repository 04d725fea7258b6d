package consent.config

/** How an item shows for a kind of user; [value] is the word the menu's arguments carry. */
enum class VisibilityState(val value: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    HIDDEN("hidden")
}
