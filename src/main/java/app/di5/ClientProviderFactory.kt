/*
 * Supplies a lazily created ScreenshotCapture through LazyValue's create hook.
 */
package app.di5

import app.lazy.LazyValue
import app.screenshot.ScreenshotCapture

class ClientProviderFactory : LazyValue<ScreenshotCapture>() {
    override fun create(): ScreenshotCapture = ScreenshotCapture()
}
