/*
 * Supplies the Rect that FrameClearBoxUpdater assigns as the frame's clearBox.
 */
package app.scanner.frame

import android.graphics.Rect

interface ClearBoxProvider {

    fun getClearBox(): Rect
}
