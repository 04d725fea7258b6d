/*
 * View model for the shortcuts state; tappedEvent carries the string given each time the
 * shortcut-tapped action fires.
 */
package shortcuts.ui

import shortcuts.model.ShortcutsState
import app.store2.ActionSpec
import app.store2.BaseViewModel
import app.store2.SerializerHolder

class ShortcutEvents() : BaseViewModel<ShortcutsState>(SerializerHolder(ShortcutsState.serializer())) {
    companion object {
        val shortcutTappedKey = ActionSpec<String>("on-shortcut-tapped")
    }

    val tappedEvent = actionFlow(shortcutTappedKey)
}
