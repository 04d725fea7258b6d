package logging

import android.util.Log

/** The app's log: writes each message to Android's log under the given tag or the app's. */
object Logger {
    private const val TAG = "GloMo"

    /** [message] with [args] put in, as String.format does; the message alone when none. */
    @JvmStatic
    fun format(message: String?, args: Array<out Any?>): String =
        if (args.isEmpty() || message == null) message.orEmpty() else String.format(message, *args)

    private fun tagOf(tag: String?) = if (tag.isNullOrEmpty()) TAG else tag

    @JvmStatic
    fun d(message: String?) { Log.d(TAG, message.orEmpty()) }

    @JvmStatic
    fun d(tag: String?, throwable: Throwable?) { Log.d(tagOf(tag), throwable?.message.orEmpty(), throwable) }

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) { Log.d(TAG, format(message, args)) }

    @JvmStatic
    fun info(message: String?, vararg args: Any?) { Log.i(TAG, format(message, args)) }

    @JvmStatic
    fun log(message: String?) { Log.i(TAG, message.orEmpty()) }

    @JvmStatic
    fun w(message: String?) { Log.w(TAG, message.orEmpty()) }

    @JvmStatic
    fun warn(message: String?) { Log.w(TAG, message.orEmpty()) }

    @JvmStatic
    fun warn(tag: String?, message: String?, throwable: Throwable?) { Log.w(tagOf(tag), message.orEmpty(), throwable) }

    @JvmStatic
    fun e(message: String?) { Log.e(TAG, message.orEmpty()) }

    @JvmStatic
    fun e(message: String?, throwable: Throwable?) { Log.e(TAG, message.orEmpty(), throwable) }

    @JvmStatic
    fun error(message: String?, vararg args: Any?) { Log.e(TAG, format(message, args)) }

    @JvmStatic
    fun error(message: String?, throwable: Throwable?) { Log.e(TAG, message.orEmpty(), throwable) }

    @JvmStatic
    fun errorException(message: String?, throwable: Throwable?) { Log.e(TAG, message.orEmpty(), throwable) }

    @JvmStatic
    fun logError(tag: String?, throwable: Throwable?) { Log.e(tagOf(tag), throwable?.message.orEmpty(), throwable) }

    @JvmStatic
    fun logError(tag: String?, message: String?, throwable: Throwable?) { Log.e(tagOf(tag), message.orEmpty(), throwable) }

    @JvmStatic
    fun logException(tag: String?, throwable: Throwable?) { Log.e(tagOf(tag), throwable?.message.orEmpty(), throwable) }
}
