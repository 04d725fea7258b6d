package app.shortcut

import com.rensatec.glomohybrid.base.models.ShortcutModel

/**
 * Interface for providing shortcut information.
 */
interface ShortcutProvider {
    /**
     * Retrieves the current shortcut information if available.
     */
    fun getShortcut(): ShortcutModel?
}
