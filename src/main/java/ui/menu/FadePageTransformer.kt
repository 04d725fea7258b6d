/*
 * Fades each page linearly with position: 0 gives alpha 1, and 1 gives alpha 0.2.
 */
package ui.menu

import android.view.View
import ui.slide.MenuTransformation

class FadePageTransformer : MenuTransformation {

    override fun transformPage(view: View, position: Float) {
        view.alpha = 1 - (0.8f * position)
    }
}
