package app.shortcut2

import component.BaseComponent

import java.util.ArrayList

class ShortcutComponent : BaseComponent() {
    override val id: String
        get() = "shortcut-component"
    var shortcutList = ArrayList<Shortcut>()

    init {
        // Each value of the "shortcuts" parameter replaces shortcutList with a fresh list rather
        // than adding to it.
        val shortcutBuilder: (List<Map<String, Any?>>) -> Unit = { shortcuts ->
            shortcutList = ArrayList(shortcuts.map { Shortcut(it) })
        }
        inject(shortcutBuilder, "shortcuts")
    }
}
