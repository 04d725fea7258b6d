package databinding

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.rensatec.glomohybrid.ui.modals.changeuser.ui.InfoView
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView

/**
 * The full screen modal (layout layout_quavino), as quavino.FullScreenModalFragment binds it: the
 * close button, the info view, the two buttons and the bar's title. Held nowhere; written from its
 * caller.
 */
class FullScreenModalBinding(
    private val rootView: ConstraintLayout,
    val closeButton: AppCompatImageButton,
    val infoView: InfoView,
    val negativeButton: BbvaButton,
    val positiveButton: BbvaButton,
    val titleLabel: BbvaTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
