/*
 * Supplies new frame-rate counters, so callers can plug in another implementation.
 */
package util

interface CounterFactory {
  fun create(): FrameRateCounter
}
