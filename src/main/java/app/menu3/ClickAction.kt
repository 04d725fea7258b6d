package app.menu3

/**
 * What a menu item does when it is tapped: open a page, open a page behind the login, run its
 * own action, open a page that needs the phone's mobile services, or dial a support number.
 */
enum class ClickAction(val value: String) {
    PAGE("page"),
    PRIVATE_PAGE("private_page"),
    CUSTOM("custom"),
    SERVICE("service"),
    SUPPORT("support");

    companion object {
        /** The action named by [value]; an unknown or missing name opens a page. */
        fun fromValue(value: String?): ClickAction =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: PAGE
    }
}
