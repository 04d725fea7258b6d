package consent.config

/** Whether a menu is the public one or that of a signed-in user. */
enum class Visibility {
    PUBLIC,
    PRIVATE
}
