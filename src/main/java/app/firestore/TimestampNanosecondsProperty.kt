/*
 * Kotlin property reference to Timestamp.nanoseconds, read through get, with one shared instance
 * held in NANOSECONDS.
 */
package app.firestore

import kotlin.jvm.internal.PropertyReference1Impl
import com.google.firebase.Timestamp

class TimestampNanosecondsProperty : PropertyReference1Impl(
    Timestamp::class.java,
    "nanoseconds",
    "getNanoseconds()I",
    0,
) {
    /**
     * The receiver must be a Timestamp; returns its Int nanoseconds, boxed.
     */
    override fun get(receiver: Any?): Any {
        return (receiver as Timestamp).nanoseconds
    }

    companion object {
        @JvmField
        val NANOSECONDS: TimestampNanosecondsProperty = TimestampNanosecondsProperty()
    }
}
