package databinding

import androidx.appcompat.widget.AppCompatImageButton
import com.rensatec.ui.widget.BbvaButton
import com.rensatec.ui.widget.BbvaTextView

/**
 * The info box's children (layout info_detail_box_view), as InfoDetailBoxView looks them up and
 * hands them in. Held nowhere; written from its caller.
 */
class InfoDetailBoxViewBinding(
    val infoBoxDescription: BbvaTextView,
    val infoBoxIcon: AppCompatImageButton,
    val infoBoxLink: BbvaButton,
)
