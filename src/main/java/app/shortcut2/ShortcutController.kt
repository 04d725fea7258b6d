package app.shortcut2

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import shortcuts.ShortcutAction

/**
 * The app's launcher shortcuts: holds the shortcut action the app was opened with, which the
 * splash screen sets when a shortcut starts it, and the dynamic shortcuts published after a login,
 * by id.
 */
class ShortcutController(val context: Context) {
    var selected: ShortcutAction? = null

    val dynamicShortcuts: MutableMap<String, ShortcutInfo> = mutableMapOf()

    val shortcutManager: ShortcutManager
        get() = context.getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
}
