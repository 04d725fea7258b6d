/*
 * Helpers that send error and info records to a LogDispatcher under one fixed tag, with a null
 * second argument. Error records are string maps filled by putErrorDetails with device data, a
 * millisecond timestamp, the library version, the stack trace and the reporter class name. For a
 * MeldaRenInternalError the map starts as a copy of its extras, so those entries travel with the
 * error.
 */
package com.rensatec.ethermobilesdk.token.logger

import android.os.Build
import error.MeldaRenInternalError
import java.util.Calendar
import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

/**
 * Writes into the caller's map, so any existing entry with one of these keys is replaced.
 */
internal fun putErrorDetails(messageLog: MutableMap<String, String>, e: Throwable, reporterClass: Class<*>){
    messageLog["device_os_version"] = Build.VERSION.SDK_INT.toString()
    messageLog["device_manufacturer"] = Build.MANUFACTURER
            .orEmpty()
    messageLog["device_model"] = Build.MODEL
            .orEmpty()
    messageLog["device_timestamp"] = Calendar.getInstance().timeInMillis.toString()
    messageLog["library_version_code"] = "50100"
    messageLog["library_version_name"] =  "5.1.0"
    // The frames are joined with no separator, so they run together in one string.
    messageLog["exception_stacktrace"] =  e.stackTrace.joinToString("")
    messageLog["exception_origin"] = reporterClass.simpleName
}

internal fun <T> LogDispatcher.logError(ex: Throwable, reporterClass: Class<T>) {
    if (ex is MeldaRenInternalError){
        // The copy leaves ex.extras untouched, and detail keys overwrite any extras with the same
        // names.
        val messageLog = ex.extras.toMutableMap()
        putErrorDetails(messageLog, ex, reporterClass)
        this.log(
                "com.rensatec.ethermobilesdk.meldaren",
                null,
                LogLevel.ERROR,
                LogItem(data = messageLog)
        )
    } else {
        val messageLog = mutableMapOf<String,String>()
        putErrorDetails(messageLog, ex, reporterClass)
        this.log(
                "com.rensatec.ethermobilesdk.meldaren",
                null,
                LogLevel.ERROR,
                LogItem(data = messageLog)
        )
    }
}

/**
 * Sends a fixed three-entry map at INFO level, with the current epoch-millisecond timestamp as a
 * string.
 */
internal fun LogDispatcher.logInfo(message: String) {
    val messageLog = mapOf("" to "time",
            "timestamp" to Calendar.getInstance().timeInMillis.toString(),
            "message" to message)

    this.log(
            "com.rensatec.ethermobilesdk.meldaren",
            null,
            LogLevel.INFO,
            LogItem(data = messageLog)
    )
}
