package logging.cells

/**
 * CellsLogger treats every filter except Disabled as permitting logs.
 */
sealed class LogFilter {

    object Disabled : LogFilter()

    /*
    Use this one if you want to show only debug statements of a particular module.
     */
    data class Include(val modules: List<LogModule>) : LogFilter()

    object Enabled : LogFilter()

    /*
    Everything but those. An example here is when you need to enable logs for everything except some modules.
     */
    data class Exclude(val modules: List<LogModule>) : LogFilter()

}
