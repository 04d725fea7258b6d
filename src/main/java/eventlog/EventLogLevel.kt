package eventlog

/**
 * How much the event logger's listener reports: every event, or none.
 */
enum class EventLogLevel { FULL, NONE }
