package shortcut

import action.ActionKey

/**
 * The component that the pages know as "shortcut-component-launcher" (AppBootstrap's extras): its
 * flag is set once a page's web content reports ready (ChannelLauncher.configureShortcut); the
 * app shortcut that started the app waits in [pendingShortcut] and goes out as [shortcutLaunched].
 */
class ShortcutComponentLauncher : ShortcutState {
    override var value: Boolean = false
    var pendingShortcut: ShortcutType = ShortcutType.NONE

    companion object {
        val shortcutLaunched = ActionKey<ShortcutType?>("shortcut-launched")
    }
}
