/*
 * Reports a throwable as an ERROR log item under a fixed tag. It first adds device build data, a
 * timestamp, fixed library version strings and the stack trace to the payload.
 */
package error.reporting

import android.os.Build
import java.util.Calendar
import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

/**
 * The caller's map is written in place, so any of these keys it already holds are overwritten.
 */
fun LogDispatcher.reportException(throwable: Throwable, origin: Class<*>, payload: LinkedHashMap<String, String>) {
    payload["device_os_version"] = Build.VERSION.SDK_INT.toString()
    payload["device_manufacturer"] = Build.MANUFACTURER ?: ""
    payload["device_model"] = Build.MODEL ?: ""
    payload["device_timestamp"] = Calendar.getInstance().timeInMillis.toString()
    payload["library_version_code"] = "30300"
    payload["library_version_name"] = "3.3.0"
    // Only the frames are joined, separated by ", ", so the exception message and cause are not
    // included.
    payload["exception_stacktrace"] = throwable.stackTrace.joinToString()
    payload["exception_origin"] = origin.simpleName
    log("com.rensatec.ethermobilesdk.cipher", null, LogLevel.ERROR, LogItem(payload))
}
