package logging

import android.util.Log
import logging.Logger.format

/** The app's log with tagged and formatted forms: writes each message to Android's log. */
object Logger2 {
    private const val TAG = "GloMo"

    private fun tagOf(tag: String?) = if (tag.isNullOrEmpty()) TAG else tag

    @JvmStatic
    fun log(message: String?) { Log.i(TAG, message.orEmpty()) }

    @JvmStatic
    fun log(message: String?, throwable: Throwable?) { Log.i(TAG, message.orEmpty(), throwable) }

    /** Logs [message], with [args] put in, under [tag]. */
    @JvmStatic
    fun log(tag: String?, message: String?, vararg args: Any?) { Log.i(tagOf(tag), format(message, args)) }

    @JvmStatic
    fun d(message: String?) { Log.d(TAG, message.orEmpty()) }

    @JvmStatic
    fun d(tag: String?, throwable: Throwable?) { Log.d(tagOf(tag), throwable?.message.orEmpty(), throwable) }

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) { Log.d(TAG, format(message, args)) }

    @JvmStatic
    fun debugFormat(message: String?, vararg args: Any?) { Log.d(TAG, format(message, args)) }

    @JvmStatic
    fun info(tag: String?, message: String?) { Log.i(tagOf(tag), message.orEmpty()) }

    @JvmStatic
    fun infoFormat(tag: String?, message: String?, vararg args: Any?) { Log.i(tagOf(tag), format(message, args)) }

    @JvmStatic
    fun warn(tag: String?, message: String?) { Log.w(tagOf(tag), message.orEmpty()) }

    @JvmStatic
    fun warnFormat(tag: String?, message: String?, vararg args: Any?) { Log.w(tagOf(tag), format(message, args)) }

    @JvmStatic
    fun warning(tag: String?, message: String?) { Log.w(tagOf(tag), message.orEmpty()) }

    @JvmStatic
    fun logWarn(tag: String?, message: String?) { Log.w(tagOf(tag), message.orEmpty()) }

    @JvmStatic
    fun logWarning(tag: String?, message: String?) { Log.w(tagOf(tag), message.orEmpty()) }

    @JvmStatic
    fun e(message: String?) { Log.e(TAG, message.orEmpty()) }

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) { Log.e(TAG, message.orEmpty(), throwable) }

    @JvmStatic
    fun error(message: String?, vararg args: Any?) { Log.e(TAG, format(message, args)) }

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) { Log.e(TAG, message.orEmpty(), throwable) }

    @JvmStatic
    fun error(tag: String?, message: String?, throwable: Throwable?) { Log.e(tagOf(tag), message.orEmpty(), throwable) }

    @JvmStatic
    fun errorFormat(message: String?, vararg args: Any?) { Log.e(TAG, format(message, args)) }

    @JvmStatic
    fun errorWithCause(tag: String?, message: String?, throwable: Throwable?) { Log.e(tagOf(tag), message.orEmpty(), throwable) }

    @JvmStatic
    fun exception(tag: String?, throwable: Throwable?) { Log.e(tagOf(tag), throwable?.message.orEmpty(), throwable) }

    @JvmStatic
    fun logException(tag: String?, throwable: Throwable?) { Log.e(tagOf(tag), throwable?.message.orEmpty(), throwable) }

    @JvmStatic
    fun logError(message: String?) { Log.e(TAG, message.orEmpty()) }

    @JvmStatic
    fun logError(tag: String?, message: String?) { Log.e(tagOf(tag), message.orEmpty()) }

    @JvmStatic
    fun logError(message: String?, throwable: Throwable?) { Log.e(TAG, message.orEmpty(), throwable) }

    @JvmStatic
    fun reportError(tag: String?, throwable: Throwable?) { Log.e(tagOf(tag), throwable?.message.orEmpty(), throwable) }
}
