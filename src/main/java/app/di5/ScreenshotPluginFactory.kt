/*
 * Builds a ScreenshotPlugin with new lazy suppliers on each call, using ClientProviderFactory for
 * capture and AnalyticsProviderFactory for images.
 */
package app.di5

import app.bridge.ScreenshotPlugin

object ScreenshotPluginFactory : () -> ScreenshotPlugin {
    override fun invoke(): ScreenshotPlugin = ScreenshotPlugin(
        captureFactory = ClientProviderFactory(),
        imageFactory = AnalyticsProviderFactory()
    )
}
