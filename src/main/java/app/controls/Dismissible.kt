/*
 * Contract for a UI element that can be shown, hidden and reported as dismissed.
 */
package app.controls

interface Dismissible {
        fun isVisible(): Boolean
        fun show()
        fun hide()
        fun isDismissed() : Boolean
    }
