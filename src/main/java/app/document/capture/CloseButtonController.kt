/*
 * Holds an optional close ImageButton and the interface given at construction.
 */
package app.document.capture

import android.widget.ImageButton

class CloseButtonController(
    private val closeButtonInterface: CloseButtonInterface,
) {
    var closeButton: ImageButton? = null

    interface CloseButtonInterface
}
