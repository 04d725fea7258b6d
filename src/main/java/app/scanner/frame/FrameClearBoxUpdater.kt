/*
 * One-shot layout listener that, on the first layout change, unregisters itself and copies the
 * provider's Rect into the frame's clearBox, so later layouts leave it unchanged.
 */
package app.scanner.frame

import android.view.View
import com.rensatec.document.scanner.presentation.view.FrameBackground

internal class FrameClearBoxUpdater(private val frame: FrameBackground,
                           private val provider: ClearBoxProvider) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        frame.clearBox = provider.getClearBox()
    }
}
