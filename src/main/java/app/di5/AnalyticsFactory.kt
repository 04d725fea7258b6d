/*
 * Zero-argument factory that creates a new DeviceManagerProvider on each call through its single
 * shared INSTANCE.
 */
package app.di5

import app.device3.DeviceManagerProvider

internal class AnalyticsFactory private constructor() : () -> DeviceManagerProvider {

    companion object {
        val INSTANCE = AnalyticsFactory()
    }

    override fun invoke(): DeviceManagerProvider = DeviceManagerProvider()
}
