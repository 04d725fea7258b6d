package eventlog

/**
 * The app's event logger; its settings say at which level the event listener reports.
 */
class EventLogger {

    class Settings {
        var eventListenerLevel: EventLogLevel = EventLogLevel.FULL
    }

    private val settings = Settings()

    fun settings(): Settings = settings
}
