package shortcuts.ui

import android.graphics.PorterDuff
import torrinor.flow.DocumentSelectorBinding
import torrinor.flow.DocumentSelectorFragment

// The rest of the merged ShortcutClickListener: the document selector's button (kinds other than
// 0), whose binding no file holds and whose fragment stays out.
internal fun shortcutClickRest(target: Any, data: Any) {
    val b = target as DocumentSelectorBinding
    val f = data as DocumentSelectorFragment
    // Each tap flips the activated state, so two taps return the button to where it
    // started.
    b.documentButton.isActivated = !b.documentButton.isActivated
    b.iconView.setColorFilter(f.accentColor, PorterDuff.Mode.SRC_IN)
    f.sendSelectedDocuments(ArrayList(mutableListOf("XX_XX_XXXX")))
}
