/*
 * Routes log items to appenders registered under origin keys and turns crash reports into error
 * items. registerHandlers replaces the whole list stored for a key. dispatch gathers the lists
 * whose key is "*" or a prefix of the origin, or every list when origin is null, then keeps only
 * the named receiver if one is given. Each selected appender is flushed before accept decides
 * whether it prints.
 */
package logging3

import android.os.Build
import crash.report.CrashReport
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

object LogDispatcher {

    private val handlers: ConcurrentHashMap<String, List<LogAppender>> = ConcurrentHashMap()

    fun dispatch(origin: String?, receiver: String? = null, loggerLevel: LogLevel, loggableItem: LoggableItem) {

        // An appender listed under two matching keys, say "app" and "*" for origin "app.net", is
        // flushed and printed twice.
        handlers.filterKeys { key ->
            key == "*" || origin == null || origin.startsWith(key)
        }.flatMap {
            it.value
        }.filter {
            receiver == null || it.name == receiver
        }.filter {
            it.flush()

            // Every level passes the minimum-level check
            loggerLevel.ordinal >= 0
        }.forEach {
            if (it.accept(loggableItem)) {
                it.print(loggableItem)
            }
        }
    }

    fun registerHandlers(origin:String, associatedHandlers: List<LogAppender>) {
        handlers[origin] = associatedHandlers
    }

    fun logError(origin: String, payload: CrashReport) {
        val loggerLevel = LogLevel.ERROR
        val item = LinkedHashMap<String, Any>().also {
            it["device_os_version"] = "${Build.VERSION.SDK_INT}"
            it["device_manufacturer"] = Build.MANUFACTURER ?: ""
            it["device_model"] = Build.MODEL ?: ""
            it["device_timestamp"] = Calendar.getInstance().timeInMillis.toString()
            it["library_version_code"] = payload.errorCode
            it["library_version_name"] = payload.versionName
            it["exception_stacktrace"] = payload.exception.stackTrace.joinToString()
            it["exception_origin"] = payload.originClass
            it["message"] = payload.detail ?: "<empty message>"
            it["level"] = 5
        } + payload.extra.filterValues { it != null }.mapValues { it.value!! }

        val loggableItem = LoggableItem(item)

        dispatch(origin = origin, receiver = null, loggerLevel = loggerLevel, loggableItem = loggableItem)
    }
}
