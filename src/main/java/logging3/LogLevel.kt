package logging3

/** The levels of the module loggers' entries, least severe first. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR, WTF }
