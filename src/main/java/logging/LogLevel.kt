package logging

enum class LogLevel { VERBOSE, DEBUG, INFO, WARNING, ERROR, FULL }
