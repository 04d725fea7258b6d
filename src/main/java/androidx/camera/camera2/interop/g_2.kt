package androidx.camera.camera2.interop

import android.graphics.Rect
import app.sydevio.ui.SydeVioFragment

/** The capture fragment's task of kind 4: shows the light spots found on the document, on the UI thread. */
class g_2(private val kind: Int, private val target: Any, private val argument: Any) : Runnable {
    override fun run() {
        if (kind == 4) {
            @Suppress("UNCHECKED_CAST")
            (target as SydeVioFragment).overlayController.updateLightSpots(argument as List<Rect>)
        }
    }
}
