package shortcuts

import android.content.Intent

/**
 * The action of the launcher shortcut that opened the app; [NONE] when it was opened otherwise.
 */
data class ShortcutAction(val payload: String?) {
    companion object {
        val NONE = ShortcutAction(null)

        fun fromString(action: String?): ShortcutAction =
            if (action.isNullOrEmpty() || action == Intent.ACTION_MAIN) NONE else ShortcutAction(action)
    }
}
