package app.shortcut2

import co0.h_2

import com.rensatec.cells.component.kit.featureflag.FlagState

import java.util.ArrayList

class ShortcutComponent : m8.d_2() {
    override val id: String
        get() = "shortcut-component"
    var shortcutList = ArrayList<Shortcut>()

    init {
        // Each emission replaces shortcutList with a fresh list rather than adding to it.
        val shortcutBuilder: (List<Map<String, Any?>>) -> Unit = { shortcuts ->
            shortcutList = ArrayList(shortcuts.map { Shortcut(it) })
        }
        val shortcutsChannel: h_2<List<Map<String, Any?>>> = jp0.b_2()
        e.put("shortcuts", shortcutsChannel)
        // The observer is subscribed to the channel and kept with the component's subscriptions.
        val shortcutsObserver = jo0.d_2<List<Map<String, Any?>>>(shortcutBuilder)
        shortcutsChannel.c(shortcutsObserver)
        d.c(shortcutsObserver)
    }

    /**
     * Flag state changes are ignored by this component.
     */
    override fun b(id: String?, flagState: FlagState?) {}
}
