/*
 * Exposes a plugin named Screenshot whose command registry holds one command, capture. That
 * command is backed by a ScreenshotServiceFactory, which receives the two lazy providers given to
 * the constructor.
 */
package app.bridge

import command.Action2
import app.di5.AnalyticsProviderFactory
import app.di5.ClientProviderFactory
import app.lazy.LazyValue
import plugin.Plugin
import app.screenshot.ScreenshotCapture
import app.share.ShareUtil

class ScreenshotPlugin(captureFactory: ClientProviderFactory, imageFactory: AnalyticsProviderFactory) : Plugin() {

  val captureProvider: LazyValue<ScreenshotCapture> = captureFactory

  val imageProvider: LazyValue<ShareUtil> = imageFactory

  override fun getName() = "Screenshot"

  override fun createCommands(): Action2 {
    // The no-argument registry starts empty, so capture is its only command.
    return ServiceRegistry().apply {
      register("capture", ScreenshotServiceFactory(captureProvider, imageProvider))
    }
  }
}
