package app.shortcut2

import android.content.Context
import shortcuts.ShortcutAction

/**
 * The app's launcher shortcuts: holds the shortcut action the app was opened with, which the
 * splash screen sets when a shortcut starts it.
 */
class ShortcutController(val context: Context) {
    var selected: ShortcutAction? = null
}
