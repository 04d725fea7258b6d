/*
 * Fetches a ShortcutProvider from the component's Koin container, with no parameters.
 */
package app.notification.detail

import app.shortcut.ShortcutProvider
import org.koin.core.component.KoinComponent

class SharedServiceProvider(
    private val koin: KoinComponent
) {
    fun provide(): ShortcutProvider =
        koin.getKoin().get()
}
