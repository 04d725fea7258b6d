package app.menu3

/**
 * What a menu item does when it is tapped: open a page, open a page behind the login, or run its
 * own action.
 */
enum class ClickAction(val value: String) {
    PAGE("page"),
    PRIVATE_PAGE("private_page"),
    CUSTOM("custom");

    companion object {
        /** The action named by [value]; an unknown or missing name opens a page. */
        fun fromValue(value: String?): ClickAction =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: PAGE
    }
}
