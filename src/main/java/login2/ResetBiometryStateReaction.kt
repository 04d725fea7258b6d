/*
 * Clears the shortcut launcher's pending shortcut by setting it to NONE, whatever shortcut type
 * the event carries.
 */
package login2

import channel.ChannelReactions
import shortcut.ShortcutComponentLauncher as ShortcutLauncher
import shortcut.ShortcutType

class ResetBiometryStateReaction : ChannelReactions.Reaction<ShortcutLauncher, ShortcutType?> {
    override fun onReaction(component: ShortcutLauncher, data: ShortcutType?) {
        component.pendingShortcut = ShortcutType.NONE
    }
}
