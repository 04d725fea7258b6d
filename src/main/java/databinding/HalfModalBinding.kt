package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView

/** The views of the default half modal (layout view_half_modal_content), as DefaultSelveNexView finds them. */
class HalfModalBinding(
    private val rootView: FrameLayout,
    val bodyTitle: BbvaTextView,
    val iconActionClose: AppCompatImageButton,
    val iconImage: AppCompatImageView,
    val message: BbvaTextView,
    val primaryButton: BbvaButton,
    val secondaryButton: BbvaButton,
    val title: BbvaTextView
) : ViewBinding {

    val root: FrameLayout get() = rootView

    override fun getRoot(): View = rootView
}
