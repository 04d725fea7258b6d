package shortcuts.ui

import android.view.View
import com.rensatec.component.ui.shortcuts.ShortcutsSimpleView
import shortcuts.model.ShortcutItem

/**
 * kind selects the branch: 0 expects target as ShortcutsSimpleView and data as ShortcutItem; the
 * other kind (the document selector's button) is in ShortcutClickListener.2.kt, which stays out.
 * A mismatch throws ClassCastException on click.
 */
class ShortcutClickListener(val kind: Int, val target: Any, val data: Any) : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ShortcutsSimpleView).viewModel.fire(ShortcutEvents.shortcutTappedKey, (data as ShortcutItem).id)
            else -> throw IllegalArgumentException("No kind $kind in this part of ShortcutClickListener")
        }
    }
}
