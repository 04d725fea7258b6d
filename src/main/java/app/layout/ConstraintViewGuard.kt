/*
 * Holds no state; its init only places the given layout in a View array.
 */
package app.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ConstraintViewGuard(view: ConstraintLayout) {
    init {
        arrayOf<View>(view)
    }
}
