package shortcut

/**
 * The component that the pages know as "shortcut-component-launcher" (AppBootstrap's extras): its
 * flag is set once a page's web content reports ready (ChannelLauncher.configureShortcut).
 */
class ShortcutComponentLauncher : ShortcutState {
    override var value: Boolean = false
}
