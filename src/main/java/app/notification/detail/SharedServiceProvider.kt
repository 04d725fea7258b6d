package app.notification.detail

import app.shortcut.ShortcutProvider
import app.koin2.KoinComponent

class SharedServiceProvider(
    private val koin: KoinComponent
) {
    /**
     * Resolved by type from the component's Koin instance, with no qualifier or parameters.
     */
    fun provide(): ShortcutProvider =
        koin.getKoin().get()
}
