/*
 * Creates each FrameRateCounter with a new ShutdownMessage as its time source.
 */
package util

import androidx.appcompat.app.ShutdownMessage

class DefaultCounterFactory : CounterFactory {
  override fun create(): FrameRateCounter =
    FrameRateCounter(ShutdownMessage())
}
