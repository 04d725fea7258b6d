package shortcuts.ui

import android.graphics.PorterDuff
import android.view.View
import com.rensatec.component.ui.shortcuts.ShortcutsSimpleView
import shortcuts.model.ShortcutItem
import torrinor.flow.DocumentSelectorBinding
import torrinor.flow.DocumentSelectorFragment

/**
 * kind selects the branch: 0 expects target as ShortcutsSimpleView and data as ShortcutItem; the
 * other kind (the document selector's other-document button) expects the selector's binding and
 * fragment.
 * A mismatch throws ClassCastException on click.
 */
class ShortcutClickListener(val kind: Int, val target: Any, val data: Any) : android.view.View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ShortcutsSimpleView).viewModel.fire(ShortcutEvents.shortcutTappedKey, (data as ShortcutItem).id)
            else -> {
                val b = target as DocumentSelectorBinding
                val f = data as DocumentSelectorFragment
                // Each tap flips the activated state, so two taps return the button to where it
                // started; only switching it on tints it and sends the choice.
                b.otherButton.isActivated = !b.otherButton.isActivated
                if (b.otherButton.isActivated) {
                    b.otherImage.setColorFilter(f.accentColor, PorterDuff.Mode.SRC_IN)
                    f.sendSelectedDocuments(ArrayList(mutableListOf("XX_XX_XXXX")))
                } else {
                    b.otherImage.setColorFilter(f.iconTint, PorterDuff.Mode.SRC_IN)
                }
            }
        }
    }
}
