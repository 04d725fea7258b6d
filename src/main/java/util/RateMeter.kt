package util

interface RateMeter {
  /**
   * Updates the rate meter by recording a new tick.
   *
   * @return Current timestamp in milliseconds.
   */
  fun tick(): Long

  /**
   * Ticks per second estimated from recent tick timestamps.
   */
  val rate: Double
}
