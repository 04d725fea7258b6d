package logging.cells

import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

object CellsLogger {

    private val serializer: JsonSerializer = JsonSerializer()

    var filter: LogFilter = LogFilter.Disabled

    /*
    logIfEnabled will only log if logging is not disabled.
     */
    fun logIfEnabled(module: LogModule, level: LogLevel, message: String) {
        // Only Disabled stops logging here; Include and Exclude lists are not checked in this
        // object.
        if (filter == LogFilter.Disabled) {
            return
        }

        log(module, level, message)
    }

    /*
    This is for when logs are level verbose 'Called function' style messages.
     */
    fun logMethodCall(module: LogModule, method: String, vararg params: LogParam) {
        if (filter == LogFilter.Disabled) {
            return
        }

        // Parameters are formatted only after the filter check, so no serialization work is done
        // while logging is disabled.
        log(module, LogLevel.VERBOSE, "Method $method was called with ${params.joinToString {
            it.format(
                serializer
            )
        }}")
    }

    /**
     * Logs without checking the filter, unlike the two methods above.
     */
    fun log(module: LogModule, level: LogLevel, message: String) {
        val logItem = LogItem(
            mapOf(
                "module" to module,
                "level" to level,
                "message" to message
            )
        )
        // The logger name is built per module, matching the names appenders register under in
        // addPrinterToModules.
        LogDispatcher.log("com.rensatec.cells.core.${module.name}", level, logItem)
    }

    fun addPrinterToModules(
        appender: PrinterAppender,
        modules: List<LogModule>?,
        exclude: List<LogModule>?
    ) {
        // No module list means every module; no exclude list excludes none.
        ((modules ?: LogModule.values().toList()) - (exclude ?: emptyList()).toSet()).forEach {
            LogDispatcher.register(
                "com.rensatec.cells.core.${it.name}",
                listOf(appender)
            )
        }
    }
}
