package app.deeplink2

import com.rensatec.glomohybrid.base.models.ShortcutModel

/**
 * Guarda en memoria el shortcut recibido. Si el usuario ya está logueado,
 * lo reenvía de inmediato al despachador web.
 */
internal class ShortcutStoreHandler(
    private val koinServiceHolder: DeepLinkWebViewModelDelegate
) : (ShortcutModel) -> Unit {
    override fun invoke(shortcut: ShortcutModel) {
        koinServiceHolder.shortcutStorage.value?.shortcut = shortcut
        // When logged in, the pending shortcut is posted at once and cleared from storage.
        if (koinServiceHolder.isUserLoggedIn()) {
            koinServiceHolder.clearPendingShortcut()
        }
    }
}
