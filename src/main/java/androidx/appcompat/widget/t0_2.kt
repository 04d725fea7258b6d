package androidx.appcompat.widget

import app.sydevio.ui.SydeVioFragment

/** The capture fragment's task of kind 12: the camera and its preview are ready, so the detection starts. */
class t0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 12) (target as SydeVioFragment).scheduleDetectionStart()
    }
}
