package app.controls

internal interface Dismissible {
        fun isVisible(): Boolean
        fun show()
        fun hide()
        fun isDismissed() : Boolean
    }
