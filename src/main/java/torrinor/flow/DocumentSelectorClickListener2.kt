package torrinor.flow

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

internal class DocumentSelectorClickListener2(
    private val imageView: ImageView,
    private val selectorContainer: LinearLayout,
    private val owner: DocumentSelectorFragment,
    private val documentIds: ArrayList<String>
): View.OnClickListener {
    /**
     * Each click flips the activated state; the accent tint is applied and the ids are sent only
     * when the row is switched on, and switched off, the icon gets its own tint back.
     */
    override fun onClick(view: View?) {
        selectorContainer.isActivated = !selectorContainer.isActivated
        owner.run {
            if (selectorContainer.isActivated) {
                imageView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
                sendSelectedDocuments(documentIds)
            } else {
                imageView.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
