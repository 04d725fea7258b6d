package overlayview

import android.app.Activity
import android.graphics.Rect
import com.talbetro.vddocumentcapture.other.DocumentRectangleOrFace

/**
 * Draws the overlay's frame on the UI thread: [rect] in the colour of the detection state (the state
 * index holds a colour; -1, the start, is white), its stroke a hundredth of the screen's short side.
 */
class DrawOverlayTask(
    private val view: DocumentRectangleOrFace,
    private val activity: Activity,
    private val color: Int,
    private val shortSide: Int,
    private val rect: Rect,
) : Runnable {
    override fun run() {
        if (!activity.isFinishing) view.setFrame(rect, color, shortSide / 100f)
    }
}
