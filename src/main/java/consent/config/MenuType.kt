package consent.config

/**
 * The kind of user a menu is built for; [state] is the menu (public or private) that the slide menu
 * shows to that user. UserMenuFilter reads each item's visibility under the matching key.
 */
enum class MenuType(val state: Visibility) {
    NO_USER(Visibility.PUBLIC),
    CACHED_USER(Visibility.PUBLIC),
    LOGGED_USER(Visibility.PRIVATE)
}
