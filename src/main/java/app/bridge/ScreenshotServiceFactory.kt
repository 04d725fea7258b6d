/*
 * Command factory for capture that keeps the screenshot and share providers and passes them to
 * each handler it makes.
 */
package app.bridge

import command.CommandFactory
import app.lazy.LazyValue
import app.screenshot.ScreenshotCapture
import app.screenshot.ScreenshotCaptureService
import app.share.ShareUtil
import web.handler.BaseWebHandler

class ScreenshotServiceFactory(val captureProvider: LazyValue<ScreenshotCapture>, val imageProvider: LazyValue<ShareUtil>) : CommandFactory {
  /**
   * Each call makes a new ScreenshotCaptureService, and every one of them shares this factory's
   * two providers.
   */
  override fun create(): BaseWebHandler<*> {
    return ScreenshotCaptureService(captureProvider, imageProvider)
  }
}
