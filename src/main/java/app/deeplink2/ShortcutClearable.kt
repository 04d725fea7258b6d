/*
 * DeepLinkWebViewModelDelegate implements this by posting any stored shortcut and then clearing
 * it.
 */
package app.deeplink2

interface ShortcutClearable {
    fun clearPendingShortcut()
}
