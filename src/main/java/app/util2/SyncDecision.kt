package app.util2

/** How a date compares with another: earlier, the same day, or later. */
enum class SyncDecision {
    LOWER,
    EQUALS,
    HIGHER
}
