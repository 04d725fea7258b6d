/*
 * Keeps one shared, ordered set of loggers and fans each logging call out to every logger in it.
 * Loggers enter only through register, which loads a LoggerFactory class by name, builds it
 * through its no-argument constructor and adds the logger it creates. Initialize then attaches the
 * Android context to the loggers present, and shutdown flushes and drops them all. With no loggers
 * registered, every log call does nothing.
 */
package app.logging3

import android.content.Context
import com.zenratro.logger.VDLoggerException

object LogDispatcher {

    /**
     * LoggerComparator orders this set so SyncLogger instances come first. As a concurrent
     * skip-list set, it can be iterated while loggers are being added.
     */
    @JvmField
    val loggers = LoggerSet(LoggerSet.LoggerComparator())

    @JvmStatic
    @Throws(VDLoggerException::class)
    fun register(loggerFactoryClassName: String) {
        try {
            val loggerFactoryClass = Class.forName(loggerFactoryClassName)
            val interfaces = loggerFactoryClass.interfaces
            // Only directly declared interfaces are checked. A class that inherits LoggerFactory
            // from a superclass or a subinterface is rejected.
            if (!interfaces.contains(LoggerFactory::class.java)) {
                throw VDLoggerException("The class name provided does not implement the LoggerFactory interface")
            }
            LoggerFactoryLoader.instantiateFactory(loggerFactoryClass)
        } catch (e: ClassNotFoundException) {
            throw VDLoggerException("The class was not found.")
        }
    }

    @JvmStatic
    fun shutdown(force: Boolean) {
        for (logger in loggers) {
            logger.flush()
        }
        // Loggers must be registered again after this before any logging reaches them.
        loggers.clear()
    }

    @JvmStatic
    fun logMessage(tag: String, message: String) {
        for (loggerTag in loggers) {
            loggerTag.log(tag, message)
        }
    }

    @JvmStatic
    fun logFormatted(tag: LogTag.EventAction, message: String, vararg args: Any) {
        for (loggerTag in loggers) {
            loggerTag.logFormatted(tag, message, *args)
        }
    }

    @JvmStatic
    fun logSimple(tag: LogTag.EventAction, message: String) = LoggerFactoryLoader.logSimple(tag, message)

    @JvmStatic
    fun logWarn(tag: String, message: String, vararg args: Any) = LoggerFactoryLoader.logWarn(tag, message, *args)

    object LoggerFactoryLoader {

        @JvmStatic
        @Throws(VDLoggerException::class)
        fun instantiateFactory(loggerFactoryClass: Class<*>) {
            try {
                val loggerFactoryConstructor = loggerFactoryClass.getConstructor()
                // Only a missing no-argument constructor becomes VDLoggerException. A constructor
                // that throws surfaces as a reflection exception.
                loggers.add((loggerFactoryConstructor.newInstance() as LoggerFactory).create())
            } catch (e: NoSuchMethodException) {
                throw VDLoggerException("No empty constructor found")
            }
        }

        @JvmStatic
        fun logWarn(tag: String, message: String, vararg args: Any) {
            for (loggerTag in loggers) {
                loggerTag.warn(tag, message, *args)
            }
        }

        @JvmStatic
        fun logSimple(tag: LogTag.EventAction, message: String) {
            for (loggerTag in loggers) {
                loggerTag.logSimple(tag, message)
            }
        }
    }

    /**
     * Only loggers registered before this call get the context attached.
     */
    @JvmStatic
    fun initialize(applicationContext: Context) {
        for (logger in loggers) {
            logger.attach(applicationContext)
        }
    }

}

/** Logs the step [tag] with the message that [message] makes, to every logger of [LogDispatcher]. */
inline fun logI(tag: LogTag.EventAction, message: () -> String) = LogDispatcher.logSimple(tag, message())
