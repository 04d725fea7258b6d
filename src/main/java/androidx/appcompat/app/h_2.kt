package androidx.appcompat.app

import android.view.View
import app.document.capture.DocumentOverlay

/** The capture overlay's task of kind 14: hides the guiding arrows (the document is found, or the search paused). */
class h_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 14) {
            val overlay = target as DocumentOverlay
            for (arrow in listOf(overlay.arrowUp, overlay.arrowDown, overlay.arrowLeft, overlay.arrowRight)) arrow?.visibility = View.INVISIBLE
        }
    }
}
