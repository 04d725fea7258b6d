/*
 * Pairs shortcut models with platform ShortcutInfo in insertion order; the ShortcutManager is
 * fetched from the context only on first use.
 */
package app.shortcut2

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager

class ShortcutRegistry(val context: Context) {
    val shortcutManager by lazy {
        context.getSystemService(ShortcutManager::class.java)
    }
    val shortcuts = LinkedHashMap<Shortcut, ShortcutInfo>()
}
