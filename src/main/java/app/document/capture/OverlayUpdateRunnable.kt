package app.document.capture

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect

/** Redraws the overlay's frame around the template in the colour of its new state. */
class OverlayUpdateRunnable(
    private val overlay: DocumentOverlay,
    private val activity: Activity,
    private val templateRect: Rect,
    private val previewSize: Point,
) : Runnable {
    override fun run() = overlay.drawOverlay(activity, templateRect, previewSize)
}
