package app.firestore

import app.reflect.PropertyReference
import com.google.firebase.Timestamp

/**
 * Reflective reference to the Timestamp "seconds" getter, which returns a long, as the "J"
 * descriptor shows.
 */
class TimestampSecondsProperty : PropertyReference(
    Timestamp::class.java,
    "seconds",
    "getSeconds()J",
    0,
) {
    override fun get(receiver: Any?): Any {
        return (receiver as Timestamp).seconds
    }

    companion object {
        /**
         * Exposed as a static field so Java callers share one instance.
         */
        @JvmField
        val SECONDS: TimestampSecondsProperty = TimestampSecondsProperty()
    }
}
