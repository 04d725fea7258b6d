/*
 * Kotlin property reference to Timestamp.seconds, read through get, with one shared instance held
 * in SECONDS.
 */
package app.firestore

import kotlin.jvm.internal.PropertyReference1Impl
import com.google.firebase.Timestamp

class TimestampSecondsProperty : PropertyReference1Impl(
    Timestamp::class.java,
    "seconds",
    "getSeconds()J",
    0,
) {
    /**
     * The receiver must be a Timestamp; returns its Long seconds, boxed.
     */
    override fun get(receiver: Any?): Any {
        return (receiver as Timestamp).seconds
    }

    companion object {
        @JvmField
        val SECONDS: TimestampSecondsProperty = TimestampSecondsProperty()
    }
}
