package captureui

import android.content.Intent
import app.sydevio.ui.SydeVioFragment

/** The capture fragment's fallback tasks; kind 1: the camera failed and can't restart, the screen is told. */
internal class FragmentTask(private val fragment: SydeVioFragment, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) fragment.startIntent(Intent("com.zenratro.sydeVio.documentFragment.cameraFailure"), null)
    }
}
