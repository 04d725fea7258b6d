package shortcut

/** The app shortcut that started the app, if any. */
enum class ShortcutType {
    NONE,
    ATM_LOCATOR,
}
