package app.intent

import com.rensatec.glomohybrid.base.models.ShortcutModel

/**
 * Simple container to store a shortcut.
 */
class ShortcutHolder {
    /**
     * Null until a shortcut is set.
     */
    var shortcut: ShortcutModel? = null

    /** Forgets the shortcut, so a shortcut already used is not opened again. */
    fun clearShortcutIntentTab() {
        shortcut = null
    }
}
