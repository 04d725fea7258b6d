package androidx.appcompat.app

import android.os.SystemClock
import util.TimeSource

/** The time since boot, the clock that the frame rate counters measure with. */
class ShutdownMessage : TimeSource {
    override fun now(): Long = SystemClock.elapsedRealtime()
}
