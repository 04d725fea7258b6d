package app.landing2

/**
 * The channel a landing analytics event is counted under: the user's own (a known user or a public
 * one), or, for a link the user follows, an interaction or an external link of either.
 */
enum class UserChannel {
    PRIVATE,
    PUBLIC,
    INTERACTION,
    PUBLIC_INTERACTION,
    EXTERNAL,
    PUBLIC_EXTERNAL,
}
