package androidx.activity

import android.view.View
import app.document.capture.DocumentOverlay
import torrinor.flow.DocumentSelectorFragment

/**
 * The capture overlay's task of kind 11: shows the guiding arrows while the search runs, when the
 * configuration asks for them. Kind 12, the document selector's step once its contextual data has
 * come: the waiting dialog closes and the country picker is filled.
 */
class n_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 11) {
            val overlay = target as DocumentOverlay
            val visibility = if (overlay.showArrows) View.VISIBLE else View.INVISIBLE
            for (arrow in listOf(overlay.arrowUp, overlay.arrowDown, overlay.arrowLeft, overlay.arrowRight)) arrow?.visibility = visibility
        } else if (kind == 12) {
            val fragment = target as DocumentSelectorFragment
            fragment.progressDialog.dismiss()
            fragment.setupCountryPicker()
        }
    }
}
