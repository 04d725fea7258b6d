/*
 * Logs the cause of an undeliverable exception as a warning; the message text serves as the log
 * tag.
 */
package app.web2

import android.util.Log

object UndeliverableLogger : Function1<Throwable?, Unit> {
    override operator fun invoke(throwable: Throwable?) {
        Log.w(
            "Undeliverable exception received, not sure what to do",
            throwable!!.cause
        )
    }

}
