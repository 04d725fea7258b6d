package logging2

/** The levels of [Logger2], lowest first; a logger at NONE lets no message through. */
enum class LogLevel { DEBUG, NONE }
