package app.controls

internal interface Toggleable {
        fun isEnabled(): Boolean
    }
