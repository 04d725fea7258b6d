package logging.cells

/**
 * The parts of the Cells runtime that log; each logs under the category
 * `com.rensatec.cells.core.<name>`, and the Android log handler uses the name as its tag.
 */
enum class LogModule {
    AppLifecycle,
    Reactor,
    PubSub,
    WebController,
    WebSender,
    PluginManager
}
