package app.pin

import app.sydevio.ui.SydeVioFragment
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/** Shows the capture's status text (how far the document is) in the colour of its proximity, on the UI thread. */
internal class ProximityUpdateTask(
    private val fragment: SydeVioFragment,
    private val proximity: VDConstantDefinition.TemplateProximity,
    private val color: Int,
) : Runnable {
    override fun run() {
        val overlay = fragment.overlayController
        overlay.setMessage(overlay.statusText)
        overlay.messageView.setTextColor(color)
    }
}
