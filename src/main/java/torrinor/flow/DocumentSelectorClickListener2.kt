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
     * Each click flips the activated state, yet the tint and the sent ids are the same whether the
     * row was switched on or off.
     */
    override fun onClick(view: View?) {
        selectorContainer.isActivated = !selectorContainer.isActivated
        owner.run {
            imageView.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN)
            sendSelectedDocuments(documentIds)
        }
    }
}
