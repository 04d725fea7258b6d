/*
 * Estimates ticks per second from the last five tick times, held in a ring buffer. Each tick
 * writes the time at head and moves head on. If the gap to the previous tick is under two seconds,
 * rate is the counted intervals over the span from the oldest stored time to the newest. Otherwise
 * every slot is refilled with the current time, and rate drops to zero.
 */
package util

import android.os.SystemClock
import androidx.appcompat.app.ShutdownMessage
import java.util.Arrays

class FrameRateCounter(timeProvider: ShutdownMessage) : RateMeter {
  val timeSource: TimeSource = timeProvider
  val timestamps: RingBuffer<Long>
  override var rate: Double = 0.toDouble()
    private set
  /**
   * Counts real intervals, at most four, so that the seeded slots never count as ticks.
   */
  private var intervals = 0

  init {
    val now = SystemClock.elapsedRealtime()
    timestamps = RingBuffer(arrayOf(now, now, now, now, now))
  }

  override fun tick(): Long {
    val now = timeSource.now()
    timestamps.values[timestamps.head] = now
    timestamps.head = timestamps.head + 1
    timestamps.head = timestamps.head % timestamps.values.size
    if (timestamps.get(timestamps.head - 1) - timestamps.get(timestamps.head - 2) < 2000) {
      // Up to four intervals over the oldest-to-newest span; 4 ticks 250 ms apart gives 1000 * 4 / 1000
      // = 4.0.
      intervals = minOf(intervals + 1, timestamps.values.size - 1)
      rate = 1000.0 * intervals / (timestamps.get(timestamps.head - 1) - timestamps.get(timestamps.head))
    } else {
      val t = timeSource.now()
      Arrays.fill(timestamps.values, t)
      timestamps.head = 0
      intervals = 0
      rate = 0.0
    }
    return now
  }
}
