package shortcut

/**
 * The shortcut flag of the component that the pages know as "shortcut-component-launcher": set
 * once the web page is ready (app.channel.reaction.SetChannelValueReaction).
 */
interface ShortcutState {
    var value: Boolean
}
